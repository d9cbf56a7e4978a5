/*
 * Exposes one map to the detail layout: its title, a description chosen by device language, the
 * button labels, and two observables that drive the button's state. install() picks one of three
 * actions in priority order: share while the map is locked, launch the game when the world folder
 * exists, and otherwise download. The download runs on a background thread and holds the whole
 * archive in memory before unpacking it under the world folder. Progress and the outcome go back
 * on the UI thread through the dialog and isDownload.
 */
package high.school.minecraft.school.mcpe.niki;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import high.school.minecraft.school.mcpe.niki.model.Urls;
import high.school.minecraft.school.mcpe.niki.utils.PreferenceManager;
import high.school.minecraft.school.mcpe.niki.utils.ProgressListener;

/**
 * One map on the detail screen. The install button unlocks a locked map by a share, plays a
 * downloaded one, and otherwise downloads the map into the game's worlds folder.
 */
public class ViewModel implements ProgressListener {

    /**
     * The game's package, used both to find its launch intent and to build its store link.
     */
    private static final String GAME = "com.mojang.minecraftpe";

    private final Activity activity;
    private final Urls urls;
    /**
     * The archive's file name with ".zip" removed, under the game's worlds folder on external
     * storage. For example, a URL ending in castle.zip gives minecraftWorlds/castle.
     */
    private final File world;
    /**
     * Created each time a download starts and used by the background thread's UI callbacks. It
     * stays null until the first tap that downloads.
     */
    private ProgressDialog dialog;

    /** The map is locked until the app is shared. */
    public final ObservableBoolean prime_ob;
    /** The map's world folder exists. */
    public final ObservableBoolean isDownload;

    public ViewModel(Activity activity, Urls urls) {
        this.activity = activity;
        this.urls = urls;
        String archive = Uri.parse(urls.getMap_url()).getLastPathSegment();
        world = new File(Environment.getExternalStorageDirectory(),
                "games/com.mojang/minecraftWorlds/" + archive.replace(".zip", ""));
        // Shares the Urls's own observable instead of holding a separate value, so
        // urls.setPrime(false) in install() updates the bound button.
        prime_ob = urls.prime_ob;
        // Checked only once, here. After this, only a finished download sets it, so a folder
        // deleted while this screen is open goes unnoticed.
        isDownload = new ObservableBoolean(world.exists());
    }

    public String getTitle() {
        return urls.getTitle();
    }

    public String getDescription() {
        // Only the language part is compared, so any Russian locale picks desc_ru and every other
        // language gets desc.
        boolean russian = "ru".equals(activity.getResources().getConfiguration().locale.getLanguage());
        return russian ? urls.getDesc_ru() : urls.getDesc();
    }

    public String getLock() {
        return activity.getString(R.string.lock);
    }

    public String getPlay() {
        return activity.getString(R.string.play);
    }

    public String getInstall() {
        return activity.getString(R.string.install);
    }

    public void install(View view) {
        // The order of the checks matters: a locked map always goes to the share, even when its
        // world folder already exists.
        if (prime_ob.get()) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
            // The share counts as done once the chooser opens, whether or not anything is sent.
            // The stored flag makes MainActivity's onResume unlock every map.
            PreferenceManager.putFirstSharedClicked(activity);
            // Unlocks only this Urls now; the other maps change when MainActivity resumes.
            urls.setPrime(false);
        } else if (isDownload.get()) {
            Intent game = activity.getPackageManager().getLaunchIntentForPackage(GAME);
            // A null launch intent means the game has no launcher activity installed, so its store
            // page opens instead.
            if (game == null) {
                game = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GAME));
            }
            activity.startActivity(game);
        } else {
            dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage(activity.getString(R.string.downloading));
            // Can't be cancelled, so the dialog stays up while the thread works; only download()'s
            // UI callbacks dismiss it.
            dialog.setCancelable(false);
            dialog.show();
            // The network and file work run off the UI thread. The thread holds this ViewModel,
            // and so its activity, until it finishes.
            new Thread(this::download).start();
        }
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls.getMap_url()).openConnection();
            // Any status other than 200, such as the test server's 404 for a missing file, goes to
            // the failure path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, and update() then shows no progress
            // until the end.
            long length = connection.getContentLength();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                    // Called once per chunk read, and each call posts a runnable to the UI thread.
                    update(data.size(), length, false);
                }
            }
            // Sets 100 once reading ends, even when the length was unknown.
            update(data.size(), length, true);
            // Unpacking starts only after the whole body has arrived, so a connection that fails
            // while reading writes no files.
            unzip(new ZipInputStream(new ByteArrayInputStream(data.toByteArray())));
            // On success the dialog closes, and isDownload switches the button to play.
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                isDownload.set(true);
            });
        } catch (IOException e) {
            // Any IOException from connecting, reading or unpacking lands here. isDownload stays
            // false, so the button still offers install.
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_LONG).show();
            });
        }
    }

    /**
     * Each entry is written under the world folder at its path inside the zip. A directory entry
     * only creates folders. A file entry first creates its parent folders, in case the archive
     * lists no directory entries.
     */
    private void unzip(ZipInputStream zip) throws IOException {
        byte[] buffer = new byte[8192];
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(world, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // zip.read returns -1 at the end of the current entry, not of the whole archive,
                // so each file gets only its own bytes.
                for (int n; (n = zip.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    /**
     * Called on the download thread, but it touches the dialog only on the UI thread. The
     * percentage is worked out in long before the cast, so 4096 of 8192 bytes gives 50. An unknown
     * or zero length leaves the progress unchanged until done.
     */
    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        activity.runOnUiThread(() -> {
            if (done) {
                dialog.setProgress(100);
            } else if (contentLength > 0) {
                dialog.setProgress((int) (100 * bytesRead / contentLength));
            }
        });
    }
}
