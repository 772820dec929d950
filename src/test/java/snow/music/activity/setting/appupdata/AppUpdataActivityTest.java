/*
 * Runs the update screen against a local HTTP server that serves a releases folder, reached
 * through the "updateApi" system property. open writes one release (an APK of seeded random bytes
 * plus a properties file), starts the server, grants storage writing and builds the screen;
 * upgrade taps the check button, waits for the dialog that offers 2.0 and accepts it. The tests
 * then follow the download and install intent, deletion, the no-update and network-error messages,
 * and the store links. Checks and downloads finish asynchronously, so results are polled with
 * Host.waitUntil. tearDown destroys the screen, stops the server and clears the property, so each
 * test starts fresh.
 */
package snow.music.activity.setting.appupdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.wlf.filedownloader.FileDownloader;

import snow.music.Host;
import snow.music.R;
import snow.music.host.UpdateServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppUpdataActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private ActivityController<AppUpdataActivity> controller;
    private AppUpdataActivity activity;
    /**
     * 1 << 20 = 1,048,576 bytes, which the screen shows as "Downloaded:1.00M".
     */
    private final byte[] apk = new byte[1 << 20];

    @After
    public void tearDown() {
        // Both fields stay null if a test fails before open, so they are checked before cleanup.
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("updateApi");
    }

    /**
     * The update server serves one release of versionCode; the update screen is open.
     */
    private void open(int versionCode) throws Exception {
        // The release goes under releases/v<code>, and the server serves the releases folder, so
        // request paths include v<code>.
        File release = folder.newFolder("releases", "v" + versionCode);
        // Seeding with the version code makes the bytes repeatable, and the apk field keeps the
        // same bytes so the download can be compared with them.
        new Random(versionCode).nextBytes(apk);
        Files.write(new File(release, "music.apk").toPath(), apk);
        Files.write(new File(release, "release.properties").toPath(),
                ("versionCode=" + versionCode + "\nversionName=" + versionCode + ".0\nupdataContent=Faster scans\n").getBytes());
        server = UpdateServerStandIn.start(release.getParentFile(), 0);
        // The trailing slash lets apkUrl append a relative path directly.
        System.setProperty("updateApi", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        controller = Robolectric.buildActivity(AppUpdataActivity.class).setup();
        activity = controller.get();
    }

    private static TextView dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String apkUrl() {
        // The path is fixed to v2, so this URL only matches after open(2); it is the key
        // FileDownloader keeps its record under.
        return System.getProperty("updateApi") + "apk/v2/music.apk";
    }

    /**
     * Checks for updates and accepts the newer release that the server offers.
     */
    private void upgrade() throws InterruptedException {
        activity.findViewById(R.id.anim_btn).performClick();
        // The dialog is polled until its positive button exists, since the check answer arrives
        // asynchronously.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.btnPositive) != null);
        assertTrue(dialogView(R.id.tvMessage).getText().toString().contains("Latest version:2.0"));
        dialogView(R.id.btnPositive).performClick();
    }

    @Test
    public void newerReleaseIsShownDownloadedAndInstalledThroughTheFileProvider() throws Exception {
        open(2);
        upgrade();

        // peekNextStartedActivity does not remove the intent, so getNextStartedActivity can still
        // read it right after.
        Host.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI from the FileProvider's "downloads" path, not
        // at the file itself.
        assertEquals(Uri.parse("content://snow.music.fileprovider/downloads/music.apk"), install.getData());
        // FileDownloader's record for the URL gives the saved path; its bytes must equal the
        // served APK.
        File downloaded = new File(FileDownloader.getDownloadFile(apkUrl()).getFilePath());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertTrue(text(R.id.tvVersionMsg).contains("Latest version:2.0"));
        assertEquals("Faster scans", text(R.id.etVersionMsg));
        assertTrue(text(R.id.tv_progress).contains("Downloaded:1.00M"));
        assertEquals("Install", text(R.id.anim_btn));
    }

    @Test
    public void deleteRemovesTheDownloadAndGoesBackToCheckingForUpdates() throws Exception {
        open(2);
        upgrade();
        Host.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File downloaded = new File(FileDownloader.getDownloadFile(apkUrl()).getFilePath());

        // Cancel opens a confirm dialog; draining the looper shows it before its positive button
        // is clicked.
        activity.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(R.id.btnPositive).performClick();
        Host.waitUntil(() -> !downloaded.exists());

        // Both the file and FileDownloader's record are gone, and the screen is back to its check
        // state with an empty version message.
        assertNull(FileDownloader.getDownloadFile(apkUrl()));
        assertEquals("Check for updates", text(R.id.anim_btn));
        assertEquals("", text(R.id.tvVersionMsg));
    }

    @Test
    public void noNewerReleaseAndAnUnreachableServerAreSaid() throws Exception {
        // The server offers version 1, which is not newer, so the check reports that no new
        // version was found.
        open(1);
        activity.findViewById(R.id.anim_btn).performClick();
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.tvMessage) != null);
        assertEquals("No new version found", dialogView(R.id.tvMessage).getText().toString());

        dialogView(R.id.btnPositive).performClick();
        // With the server stopped, the next check fails, and the dialog shows "Failed" with
        // "Network error".
        server.stop(0);
        activity.findViewById(R.id.anim_btn).performClick();
        Host.waitUntil(() -> "Network error".equals(dialogView(R.id.tvMessage).getText().toString()));
        assertEquals("Failed", dialogView(R.id.tvTitle).getText().toString());
    }

    @Test
    public void storeLinksOpenTheStoresWebPages() throws Exception {
        open(1);
        // Each slot holds the URL that a menu item opened, or null when that item started nothing.
        String[] opened = new String[3];
        for (int item = 0; item < 3; item++) {
            Host.tap(activity, R.string.setting_update_way);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog menu = ShadowDialog.getLatestDialog();
            RecyclerView items = menu.findViewById(R.id.rvMenuItems);
            items.getChildAt(item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Started intents are read from the application's shadow, and each read removes the
            // intent so the next item starts clean.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened[item] = started == null ? null : started.getData().toString();
            // Each choice dismisses the menu, so the menu is opened again for every item.
            assertFalse(menu.isShowing());
        }
        // no store app is installed: the first store's web page, the second's, and no market
        assertEquals("https://www.coolapk.com/apk/local.snow.music", opened[0]);
        assertEquals("https://#tools.huluxia.com/share/page/ANDROID/4.1?app_id=92978", opened[1]);
        assertNull(opened[2]);
    }
}
