/*
 * Robolectric tests of the detail screen, reached from the launcher. They cover the install
 * button's three states with their label and colour, a download from StubServer unpacked into the
 * castle's world folder, and a failed download. They also cover launching the game or its store
 * page, the share that unlocks VIP maps, and the ad button stepping through the ads. Map 0 is the
 * castle, map 1 is locked, and map 2's download fails.
 */
package high.school.minecraft.school.mcpe.niki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import high.school.minecraft.school.mcpe.niki.databinding.ActivityScrollingBinding;
import high.school.minecraft.school.mcpe.niki.utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ScrollingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder that ViewModel derives for the castle's archive; creating it switches that map to
     * play.
     */
    private final File castleWorld = new File(Environment.getExternalStorageDirectory(),
            "games/com.mojang/minecraftWorlds/castle");

    /**
     * Compares the label text and a solid background colour, so the button's background must be a
     * ColorDrawable.
     */
    private void assertButton(ActivityScrollingBinding detail, int text, int colour) {
        assertEquals(app.getString(text), detail.install.getText().toString());
        assertEquals(app.getColor(colour), ((ColorDrawable) detail.install.getBackground()).getColor());
    }

    private Intent started(ActivityScrollingBinding detail) {
        // Reads the intent the detail activity started, which uses it up.
        return shadowOf((Activity) detail.getRoot().getContext()).getNextStartedActivity();
    }

    @Test
    public void installButtonShowsLockInstallOrPlay() {
        MainActivity main = Screens.start(null).get();
        // Each open builds a new detail screen, so the third one sees the folder made just before
        // it.
        assertButton(Screens.open(main, 1), R.string.lock, R.color.importt);
        assertButton(Screens.open(main, 0), R.string.install, R.color.install);
        castleWorld.mkdirs();
        assertButton(Screens.open(main, 0), R.string.play, R.color.play);
    }

    @Test
    public void installDownloadsAndUnpacksTheMapThenShowsPlay() throws Exception {
        try (StubServer server = new StubServer()) {
            ActivityScrollingBinding detail = Screens.open(Screens.start(server).get(), 0);
            detail.install.performClick();
            // The dialog shows inside the click handler, before any download work starts.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Waits for the background thread and its UI posts; isDownload turns true only after
            // unpacking.
            Screens.idleUntil(() -> detail.getPost().isDownload.get());
            assertButton(detail, R.string.play, R.color.play);
            // Progress ends at 100 through the final update, whatever length the server reported.
            assertEquals(100, dialog.getProgress());
            assertFalse(dialog.isShowing());
            // The file's content comes from the served archive, unpacked under the castle's
            // folder.
            assertEquals("Castle\n", new String(Files.readAllBytes(new File(castleWorld, "levelname.txt").toPath())));
        }
    }

    @Test
    public void failedDownloadSaysSoAndStaysOnInstall() throws Exception {
        try (StubServer server = new StubServer()) {
            ActivityScrollingBinding detail = Screens.open(Screens.start(server).get(), 2);
            detail.install.performClick();
            // The toast is the only sign of the failure, and the same UI runnable dismisses the
            // dialog.
            Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertButton(detail, R.string.install, R.color.install);
        }
    }

    @Test
    public void playStartsTheGameOrItsStorePage() {
        castleWorld.mkdirs();
        ActivityScrollingBinding detail = Screens.open(Screens.start(null).get(), 0);
        detail.install.performClick();
        // Robolectric's package manager starts with no game installed, so the click opens a store
        // link.
        assertEquals(Uri.parse("market://details?id=com.mojang.minecraftpe"), started(detail).getData());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher intent filter lets getLaunchIntentForPackage find the game's activity, so the
        // second click starts the game itself.
        packages.addIntentFilterForActivity(game, launcher);
        detail.install.performClick();
        assertEquals(game, started(detail).getComponent());
    }

    @Test
    public void lockSharesTheAppAndUnlocksVipMapsForGood() {
        ActivityController<MainActivity> list = Screens.start(null);
        ActivityScrollingBinding detail = Screens.open(list.get(), 1);
        detail.install.performClick();
        Intent chooser = started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));
        // Lets the bound button pick up prime_ob's change before it is checked.
        shadowOf(getMainLooper()).idle();
        assertButton(detail, R.string.install, R.color.install);
        assertTrue(PreferenceManager.getFirstSharedClicked(app));

        // Pausing and resuming the list runs onResume, which applies the stored share flag to
        // every map.
        list.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, Screens.row(list.get(), 1).primeImage.getVisibility());
    }

    @Test
    public void adButtonOpensEachAdInTurnThenHides() {
        // Ads show in data order, one at a time. A click opens the ad's store page, records the
        // click, and moves to the next ad.
        ActivityScrollingBinding detail = Screens.open(Screens.start(null).get(), 0);
        assertEquals("Skins", detail.adItem.getText().toString());
        detail.adItem.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.skins"), started(detail).getData());
        assertTrue(PreferencesControl.getIsAdClicked(app, "com.example.skins"));
        shadowOf(getMainLooper()).idle();
        assertEquals("Mods", detail.adItem.getText().toString());
        detail.adItem.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.mods"), started(detail).getData());
        shadowOf(getMainLooper()).idle();
        // Once the last ad is clicked, the button hides.
        assertEquals(View.GONE, detail.adItem.getVisibility());
    }

    @Test
    public void clickedAdIsSkipped() {
        // A click stored before the screen opens makes that ad skipped from the start.
        PreferencesControl.setAdClicked(app, "com.example.skins", true);
        assertEquals("Mods", Screens.open(Screens.start(null).get(), 0).adItem.getText().toString());
    }

    @Test
    public void adOpensTheWebPageWhereNoStoreAppAnswers() {
        ActivityScrollingBinding detail = Screens.open(Screens.start(null).get(), 0);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.skins"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws. The store link
        // therefore fails, and the ad must fall back to the http page that the registered browser
        // handles.
        shadowOf(app).checkActivities(true);
        detail.adItem.performClick();
        assertEquals(web.getData(), started(detail).getData());
    }
}
