/*
 * Robolectric tests of the list screen and its hand-off to the detail screen, driven through
 * Screens the way a user would go. They check each row's picture, title, fonts and VIP mark, and
 * that the share flag hides the mark. They also check that a tap opens the right map with its
 * pictures and description, that the prime flag survives an intent round trip, and that a Russian
 * locale gets the Russian text.
 */
package high.school.minecraft.school.mcpe.niki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import high.school.minecraft.school.mcpe.niki.databinding.ActivityScrollingBinding;
import high.school.minecraft.school.mcpe.niki.databinding.ItemListBinding;
import high.school.minecraft.school.mcpe.niki.model.Urls;
import high.school.minecraft.school.mcpe.niki.utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the font family that Robolectric records for a typeface, which is the asset path
     * passed to setFont.
     */
    private static String font(TextView view) {
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void listShowsEachMapWithItsPictureTitleAndVipMark() throws Exception {
        // The server lets pictures load: the first map's picture is expected to arrive, while the
        // third map's row stays without a drawable.
        try (StubServer server = new StubServer()) {
            MainActivity main = Screens.start(server).get();
            assertEquals(3, Screens.list(main).getChildCount());
            ItemListBinding castle = Screens.row(main, 0);
            ItemListBinding tower = Screens.row(main, 1);
            ItemListBinding plains = Screens.row(main, 2);
            // Picasso loads on its own threads, so the looper keeps running until the picture
            // arrives.
            Screens.idleUntil(() -> castle.imageList.getDrawable() != null);
            assertNotNull(castle.imageList.getDrawable());
            assertNull(plains.imageList.getDrawable());
            assertEquals("Castle", castle.titleList.getText().toString());
            assertEquals("Plains", plains.titleList.getText().toString());
            // Titles and the VIP label use different asset fonts.
            assertEquals("r.ttf", font(castle.titleList));
            assertEquals("KaushanScript.otf", font(tower.primeText));
            // The second map is locked, so its mark shows. The first is not locked: its image is
            // gone and its text merely invisible.
            assertEquals(View.VISIBLE, tower.primeImage.getVisibility());
            assertEquals(View.VISIBLE, tower.primeText.getVisibility());
            assertEquals("V.I.P.", tower.primeText.getText().toString());
            assertEquals(View.GONE, castle.primeImage.getVisibility());
            assertEquals(View.INVISIBLE, castle.primeText.getVisibility());
        }
    }

    @Test
    public void vipMarkHiddenOnceTheAppWasShared() {
        // Set before the activity starts, so the first onResume already unlocks every map.
        PreferenceManager.putFirstSharedClicked(RuntimeEnvironment.getApplication());
        // With no server the rows still bind; these assertions don't look at pictures.
        MainActivity main = Screens.start(null).get();
        assertEquals(View.GONE, Screens.row(main, 1).primeImage.getVisibility());
        assertEquals(View.INVISIBLE, Screens.row(main, 1).primeText.getVisibility());
    }

    @Test
    public void tappingARowOpensThatMap() {
        ActivityScrollingBinding detail = Screens.open(Screens.start(null).get(), 0);
        assertEquals("Castle", detail.titleItem.getText().toString());
        assertEquals("A stone castle on a hill.", detail.description.getText().toString());
        // The first map has two pictures, one pager page each.
        assertEquals(2, detail.pager.getAdapter().getCount());
        // The indicator moves the pager only once it is set on it.
        detail.titles.setCurrentItem(1);
        assertEquals(1, detail.pager.getCurrentItem());
    }

    @Test
    public void primeFlagReachesTheObservableAfterTheIntentAndFromTheConstructor() {
        MainActivity main = Screens.start(null).get();
        shadowOf(Screens.list(main)).performItemClick(0);
        // The intent goes into a Parcel and back, so the test checks a deserialized Urls instead
        // of the list's own object.
        Parcel parcel = Parcel.obtain();
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Urls sent = (Urls) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra(ScrollingActivity.URLS);
        // A deserialized Urls must still pass setPrime on to prime_ob, and a newly built one must
        // start with its observable matching the flag.
        sent.setPrime(true);
        assertTrue(sent.prime_ob.get());
        assertTrue(new Urls("map.zip", null, true, "Tower", "desc", "desc_ru").prime_ob.get());
    }

    /**
     * Robolectric's "ru" qualifier sets the device language that getDescription checks.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianDeviceShowsTheRussianDescription() {
        ActivityScrollingBinding detail = Screens.open(Screens.start(null).get(), 0);
        assertEquals("Каменный замок на холме.", detail.description.getText().toString());
    }
}
