/*
 * Starts the apk-download and file-share screens, each of which runs a web server on a port read
 * from shared preferences, and fetches their routes with HttpURLConnection on 127.0.0.1. Before
 * each test the Wi-Fi address is pointed at loopback. Each test stores a free port under the
 * screen's key before building the activity, and destroys the activity in a finally block so the
 * server shuts down even when an assert fails. The get helper requires status 200, records the
 * Content-Disposition header in a field for the next assert, and returns the body. A content
 * provider registered under the media authority answers the orientation lookup that all three
 * sharing screens offer.
 */
package snow.music.activity.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import snow.music.Host;
import snow.music.R;
import snow.player.util.SharedUtil;

/**
 * The sharing screens' web servers, asked over real HTTP on 127.0.0.1 (the host's Wi-Fi address).
 */
@RunWith(RobolectricTestRunner.class)
public class WebSharingTest {
    /**
     * Content-Disposition of the most recent get call, null when that response had none; tests
     * read it right after the get whose header they check.
     */
    private String disposition;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so the link each screen shows, and the address every request
        // uses, is 127.0.0.1.
        Host.wifiOnLoopback();
    }

    @Test
    public void apkScreenShowsItsLinkAndServesThePageInfoIconAndApk() throws Exception {
        int port = Host.freePort();
        // The port is written under web_port_apk before setup, since the screen reads it when
        // created and the link asserted next carries it.
        SharedUtil.putInt(RuntimeEnvironment.getApplication(), "web_port_apk", port);
        ActivityController<ApkDownloadActivity> controller = Robolectric.buildActivity(ApkDownloadActivity.class).setup();
        ApkDownloadActivity activity = controller.get();
        try {
            assertEquals("Link: http://127.0.0.1:" + port, text(activity, R.id.tv_web_link));
            // The state text reads started once setup returns, so the server is already up for the
            // first request.
            assertEquals("State:started", text(activity, R.id.tv_web_state));
            assertTrue(((android.widget.ImageView) activity.findViewById(R.id.icon)).getDrawable() != null);
            String base = "http://127.0.0.1:" + port;

            String info = new String(get(base + "/apkInfo"), StandardCharsets.UTF_8);
            // The whole body is compared as one string, so the key order name, version, content
            // and the absence of spaces are all part of the check; content is the app_introduce
            // string.
            assertEquals("{\"name\":\"Music Player\",\"version\":\"1.0\",\"content\":\""
                    + activity.getString(R.string.app_introduce) + "\"}", info);
            byte[] icon = get(base + "/apkIcon");
            // Only the first four bytes are checked, the PNG signature; ISO-8859-1 maps each byte
            // to one char, so 0x89 survives the conversion.
            assertEquals("\u0089PNG", new String(icon, 0, 4, StandardCharsets.ISO_8859_1));
            byte[] apk = get(base + "/apkDownload");
            assertEquals("attachment;filename=Music Player_1.0.apk", disposition);
            // The download must equal the installed package at sourceDir byte for byte, and its
            // filename is built from the name and version shown in the info JSON.
            assertArrayEquals(Files.readAllBytes(new File(activity.getApplicationInfo().sourceDir).toPath()), apk);
        } finally {
            // Destroying the activity stops its server and frees the port, even when an assert
            // above failed.
            controller.destroy();
        }
    }

    @Test
    public void changingThePortRestartsTheServerThere() throws Exception {
        int port = Host.freePort();
        SharedUtil.putInt(RuntimeEnvironment.getApplication(), "web_port_apk", port);
        ActivityController<ApkDownloadActivity> controller = Robolectric.buildActivity(ApkDownloadActivity.class).setup();
        ApkDownloadActivity activity = controller.get();
        try {
            // A second free port is taken and typed into the port dialog's server_port field.
            int newPort = Host.freePort();
            Host.tap(activity, R.string.web_port);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.server_port)).setText(String.valueOf(newPort));
            dialog.findViewById(R.id.server_ok).performClick();

            assertEquals("Link: http://127.0.0.1:" + newPort, text(activity, R.id.tv_web_link));
            assertTrue(new String(get("http://127.0.0.1:" + newPort + "/apkInfo"), StandardCharsets.UTF_8).contains("Music Player"));
            // A refused connection on the old port shows the old server was stopped, not left
            // running beside the new one; getResponseCode inside get throws the ConnectException
            // caught here.
            try {
                get("http://127.0.0.1:" + port + "/apkInfo");
                fail("the old port still answers");
            } catch (ConnectException expected) {
            }
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void sharedFileIsServedUntilItIsGone() throws Exception {
        int port = Host.freePort();
        SharedUtil.putInt(RuntimeEnvironment.getApplication(), "web_port_file_share", port);
        // Five bytes, so the info route reports the size as 5B.
        File file = File.createTempFile("shared", ".mp3");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/mpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // Resolving ACTION_SEND for audio/mpeg must pick FileShareDownloadActivity, which makes
        // the screen reachable from a share request.
        ResolveInfo chosen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0);
        assertEquals(FileShareDownloadActivity.class.getName(), chosen.activityInfo.name);
        ActivityController<FileShareDownloadActivity> controller =
                Robolectric.buildActivity(FileShareDownloadActivity.class, send).setup();
        try {
            assertEquals(file.getName(), text(controller.get(), R.id.tvFileName));
            String base = "http://127.0.0.1:" + port;
            assertEquals("{\"name\":\"" + file.getName() + "\",\"size\":\"5B\"}",
                    new String(get(base + "/fileInfo"), StandardCharsets.UTF_8));
            assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, get(base + "/fileDownload"));
            assertEquals("attachment;filename=" + file.getName(), disposition);

            assertTrue(file.delete());
            // After the file is deleted the info route still answers 200, but with the name 404
            // error and size -1.
            assertEquals("{\"name\":\"404 error\",\"size\":\"-1\"}", new String(get(base + "/fileInfo"), StandardCharsets.UTF_8));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void eachSharingScreenReadsAPicturesOrientation() {
        // Registers PictureStore under the media authority, so the images URI built next is
        // answered by it.
        Robolectric.setupContentProvider(PictureStore.class, "media");
        // Id 7 matches the single row PictureStore creates.
        Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        android.content.Context context = RuntimeEnvironment.getApplication();

        // Each of the three screens must read 90 from the orientation column.
        assertEquals(90, ApkDownloadActivity.getOrientation(context, picture));
        assertEquals(90, FileShareDownloadActivity.getOrientation(context, picture));
        assertEquals(90, WirelessMusicServerActivity.getOrientation(context, picture));
    }

    /**
     * The device's picture database: one picture, id 7, turned 90 degrees.
     */
    public static class PictureStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query builds a new in-memory database (null path) holding one row, id 7 with
            // orientation 90.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, orientation INTEGER)");
            db.execSQL("INSERT INTO images VALUES (7, 90)");
            // The caller's selection is ANDed with the id from the URI's last segment, so any id
            // other than 7 yields an empty cursor.
            return db.query("images", projection, DatabaseUtils.concatenateWhere(selection, "_id = " + ContentUris.parseId(uri)),
                    selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Failing here on any status but 200 keeps an error response from being read as data; a
        // refused connection surfaces from this call as ConnectException.
        assertEquals(200, connection.getResponseCode());
        disposition = connection.getHeaderField("Content-Disposition");
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            // The connection is released after every request, whether or not reading the body
            // succeeded.
            connection.disconnect();
        }
    }
}
