package snow.music.activity.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import snow.music.Host;
import snow.music.R;
import snow.music.SongOperate;
import snow.music.Start;
import snow.music.activity.audio.qr.MainQrActivity;
import snow.music.bean.WirelessMusicBean;
import snow.music.service.WirelessMusicService;
import snow.music.service.WirelessPlayerService;
import snow.music.store.Music;
import snow.player.PlayerClient;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class WirelessMusicTest {
    /**
     * Each test instance takes its own free port; address is the base URL the server link must
     * show and the requests use.
     */
    private final int port = Host.freePort();
    private final String address = "http://127.0.0.1:" + port;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * No status check here: openStream throws on a refused connection, which the switch-off test
     * expects as ConnectException.
     */
    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private WirelessMusicServerActivity server;
    private WirelessMusicClientActivity client;
    private ActivityController<WirelessMusicClientActivity> clientController;

    // The server screen shares the three songs on a free port; the client screen is open
    private void serveAndOpenClient() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.scanLocalMusic();
        Host.wifiOnLoopback();
        Host.startService(WirelessMusicService.class);
        Host.startService(WirelessPlayerService.class);
        // The server screen reads its port from web_port, so this must come before the screen is
        // built.
        SharedUtil.putInt(RuntimeEnvironment.getApplication(), "web_port", port);
        server = Robolectric.buildActivity(WirelessMusicServerActivity.class).setup().get();
        clientController = Robolectric.buildActivity(WirelessMusicClientActivity.class).setup();
        client = clientController.get();
        // Idling lets the client show its address dialog, which connect and the QR test then fetch
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The server stops, and its port is free for the next test
    @After
    public void switchTheServerOff() {
        SwitchCompat serverSwitch = server.findViewById(R.id.swIsService);
        // Clicking only when checked turns the server off without switching it back on when a test
        // already turned it off.
        if (serverSwitch.isChecked()) {
            serverSwitch.performClick();
        }
    }

    // The user types the address into the client's address dialog
    private void connect(String ip, String port) {
        // The address goes in as typed strings, so the client's own validation runs on them, as
        // the bad-address test relies on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtt_ipaddress)).setText(ip);
        ((EditText) dialog.findViewById(R.id.client_port)).setText(port);
        dialog.findViewById(R.id.client_ok).performClick();
    }

    private PlayerClient player() {
        // Reads the client field each time, so after recreate the player comes from the new
        // instance's PlayerViewModel.
        return new ViewModelProvider(client).get(PlayerViewModel.class).getPlayerClient();
    }

    private String text(int id) {
        return ((TextView) client.findViewById(id)).getText().toString();
    }

    private List<String> dialogTexts(String tag) {
        DialogFragment dialog = (DialogFragment) client.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment gives an empty list, so a waitUntil on it keeps polling until the
        // dialog appears instead of failing.
        return dialog == null ? Collections.emptyList() : Start.shownTexts(dialog.getDialog().getWindow().getDecorView());
    }

    @Test
    public void theServerScreenSharesTheLocalMusicUntilItsSwitchIsOff() throws Exception {
        serveAndOpenClient();
        WirelessMusicServerActivity activity = server;

        assertEquals("Link: " + address, ((TextView) activity.findViewById(R.id.tv_web_link)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.icon)).getDrawable());
        // The musicList route returns JSON that Gson maps onto WirelessMusicBean; all three made
        // songs must be listed.
        WirelessMusicBean list = new Gson().fromJson(new String(get(address + "/musicList"), "UTF-8"), WirelessMusicBean.class);
        assertEquals(3, list.getMusicList().size());
        Music song = list.getMusicList().get(1);
        // A song's file is fetched with its uri as the query string, and the bytes must match the
        // file in the folder named after the song.
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), song.getName() + ".mp3").toPath()),
                get(address + "/musicFile?" + song.getUri()));

        activity.findViewById(R.id.swIsService).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("State:stopped", ((TextView) activity.findViewById(R.id.tv_web_state)).getText().toString());
        // Once switched off, the state reads stopped and the port refuses connections.
        assertThrows(ConnectException.class, () -> get(address + "/musicList"));
    }

    @Test
    public void theScannedServerAddressLoadsTheSongsAndTheDownloadShowsThePlayingOnesSize() throws Exception {
        serveAndOpenClient();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnQr).performClick();
        // The QR button starts an activity for a result; that intent is then used to build the
        // scanner screen directly, after granting the camera permission.
        Intent scan = shadowOf(client).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainQrActivity qr = Robolectric.buildActivity(MainQrActivity.class, scan).setup().get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A preview frame encoding the server's link without its Link: prefix, sized to the
        // camera's preview size, is fed to the scanner.
        qr.onPreviewFrame(Host.cameraFrame(text(server, R.id.tv_web_link).substring("Link: ".length()), size.width, size.height), camera);
        // The scanner's result code and intent are delivered to the client as the result of the
        // original request.
        shadowOf(client).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        Host.waitUntil(() -> player().getPlaylistSize() == 3);

        // the download itself would write into the working folder (sdcard/Music/aiduo)
        client.findViewById(R.id.btnDownload).performClick();
        // The expected text is Size: followed by the formatted length of dawn.mp3, computed by the
        // same helper the dialog is expected to use.
        String fileSize = "Size:" + SongOperate.getLongSize(new File(folder.getRoot(), "dawn.mp3").length());
        Host.waitUntil(() -> dialogTexts("download_song_get_info").stream().anyMatch(t -> t.contains(fileSize)));
    }

    @Test
    public void aTappedSongPlaysFromTheServerWithItsTitleProgressAndDetails() throws Exception {
        Host.animationsOff();
        serveAndOpenClient();
        // connect relies on serveAndOpenClient leaving the client's address dialog as the latest
        // dialog.
        connect("127.0.0.1", String.valueOf(port));
        Host.waitUntil(() -> player().getPlaylistSize() == 3);

        client.findViewById(R.id.btnPlaylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the playlist dialog is Harbour Lights by Mara Quill.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.waitUntil(() -> player().isPlaying() && "Harbour Lights".equals(text(R.id.tvTitle)));
        assertEquals("Mara Quill", text(R.id.tvArtist));
        // Two seconds of looper time must move the progress text to 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(R.id.tvTextProgress));

        client.findViewById(R.id.btnOptionMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The musicInfo dialog must show the title, the artist and Coastline.
        assertTrue(dialogTexts("musicInfo").containsAll(Arrays.asList("Harbour Lights", "Mara Quill", "Coastline")));
    }

    @Test
    public void aTurnedClientScreenStillFollowsTheSongs() throws Exception {
        Host.animationsOff();
        serveAndOpenClient();
        connect("127.0.0.1", String.valueOf(port));
        Host.waitUntil(() -> player().getPlaylistSize() == 3);
        // recreate rebuilds the client as a configuration change would; reassigning the field
        // makes text and player read the new instance.
        client = clientController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        client.findViewById(R.id.btnPlaylist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.waitUntil(() -> player().isPlaying() && "Harbour Lights".equals(text(R.id.tvTitle)));
        // tvTotal shows the song count 3 and then the tapped song's position 2.
        Host.waitUntil(() -> "3/2".equals(text(R.id.tvTotal)));
    }

    @Test
    public void aPortSetBeforeTheServiceIsBoundIsServedOnceItIs() throws Exception {
        // a new process: the screen binds the service afresh, and the user sets the port while
        // the binding is still on its way
        ReflectionHelpers.setStaticField(WirelessMusicServerActivity.class, "musicSharingControl", null);
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.scanLocalMusic();
        Host.wifiOnLoopback();
        Host.startService(WirelessMusicService.class);
        // create, start and resume are called instead of setup, and WirelessPlayerService is not
        // started here.
        server = Robolectric.buildActivity(WirelessMusicServerActivity.class).create().start().resume().get();
        Host.tap(server, R.string.port);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.server_port)).setText(String.valueOf(port));
        dialog.findViewById(R.id.server_ok).performClick();

        // The link is polled rather than read once, because it shows the new port only after the
        // binding completes.
        Host.waitUntil(() -> ("Link: " + address).equals(text(server, R.id.tv_web_link)));
        assertEquals(3, new Gson().fromJson(new String(get(address + "/musicList"), "UTF-8"), WirelessMusicBean.class).getMusicList().size());
    }

    @Test
    public void whenTheServerIsSwitchedOffTheClientShowsTheConnectionError() throws Exception {
        serveAndOpenClient();
        connect("127.0.0.1", String.valueOf(port));
        Host.waitUntil(() -> player().getPlaylistSize() == 3);
        // The server goes off after the playlist has loaded, so the next connect attempt meets a
        // closed port.
        server.findViewById(R.id.swIsService).performClick();

        client.findViewById(R.id.btnSetIp).performClick();
        connect("127.0.0.1", String.valueOf(port));
        // The notSongError dialog's message must name the address and port that failed.
        Host.waitUntil(() -> dialogTexts("notSongError").contains(
                "Cannot reach the music sharing at 127.0.0.1:" + port + ". Check the address, and that sharing is on there."));
    }

    @Test
    public void aBadAddressIsRefused() throws Exception {
        serveAndOpenClient();
        connect("127.0.0.256", String.valueOf(port));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(client.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog stays open, and nothing is stored under client_ip_address_wireless_music.
        assertEquals(null, SharedUtil.getString(client, "client_ip_address_wireless_music", null));
    }

    private static String text(WirelessMusicServerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
