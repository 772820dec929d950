/*
 * Runs the LAN audio server and client screens against one WifiAudioService, connected over
 * loopback on a free port that is stored as both the server port and the client port. setUp clears
 * the static state the screens and the service share, then starts the service. Sound handed to
 * Host.soundToCapture must come back byte for byte in what Robolectric's shadow AudioTrack records
 * as written, which a per-test listener collects into played. Sockets work on their own threads,
 * so the tests poll with Host.waitUntil rather than only idling the looper.
 */
package snow.music.activity.audio.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Random;

import snow.music.App;
import snow.music.Host;
import snow.music.R;
import snow.music.activity.audio.qr.MainQrActivity;
import snow.music.activity.audio.util.RecordActivity;
import snow.music.service.AppPlayerService;
import snow.music.service.WifiAudioService;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;
import snow.player.util.SharedUtil;

/**
 * Server and client of the LAN audio in one run, on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanAudioTest {
    /**
     * Used only by the skip test, for its song files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener and the test's reads both lock this stream, so a read never sees a chunk that
     * is only half appended.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Appends each written buffer whole, from offset 0 to its full length, in the order the writes
     * arrive.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };
    private WifiAudioService service;
    private int port;

    @Before
    public void setUp() throws Exception {
        // The screens and the service keep their state in statics, which outlive a test
        TcpServerActivity.audioControl = null;
        TcpClientActivity.audioControl = null;
        RecordActivity.audioControl = null;
        // Resetting to disconnected keeps connectedClient's wait from passing on an earlier test's
        // connection.
        TcpClientActivity.mSocketConnectState = TcpClientActivity.STATE_DISCONNECTED;
        // Cleared so the asserts that a screen started the server cannot pass on an earlier test's
        // flag.
        WifiAudioService.isRunning = false;
        Host.wifiOnLoopback();
        service = Host.startService(WifiAudioService.class);
        port = Host.freePort();
        // The same port on both sides and the loopback client address let the client screen
        // connect to this test's server without anyone typing an address.
        SharedUtil.putInt(app, SharedUtil.SERVER_PORT, port);
        SharedUtil.putInt(app, SharedUtil.CLIENT_PORT, port);
        SharedUtil.putString(app, "client_ip_address", "127.0.0.1");
        // Added here and removed in tearDown, so later tests' audio does not reach this instance's
        // stream.
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
        // Nothing in the tests stops the service started in setUp, so its onDestroy is called
        // directly.
        service.onDestroy();
    }

    /**
     * The server screen opens with a dialog; its positive button is accepted before the switch
     * turns the server on.
     */
    private TcpServerActivity serverOn() {
        TcpServerActivity server = Robolectric.setupActivity(TcpServerActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        server.findViewById(R.id.sw_wifi_audio).performClick();
        return server;
    }

    /**
     * Waits for both the client screen's state and the service's state to read connected, since
     * either side can get there first.
     */
    private TcpClientActivity connectedClient() throws InterruptedException {
        TcpClientActivity client = Robolectric.setupActivity(TcpClientActivity.class);
        client.findViewById(R.id.bt_client_connect).performClick();
        Host.waitUntil(() -> TcpClientActivity.mSocketConnectState == TcpClientActivity.STATE_CONNECTED
                && WifiAudioService.mSocketConnectStateService == WifiAudioService.STATE_CONNECTED_SERVICE);
        return client;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theServerScreenStartsTheServiceAndShowsItsAddressAsTextAndQrCode() throws Exception {
        TcpServerActivity server = serverOn();

        assertTrue(WifiAudioService.isRunning);
        assertEquals("Address:127.0.0.1", text(server, R.id.tv_ip));
        assertEquals("Port:" + port, text(server, R.id.tv_post));
        // The QR image is set after a delay, so the test waits for a bitmap before it decodes the
        // image.
        Host.waitUntil(() -> ((ImageView) server.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        // The code must hold the same address and port that the two text views show, joined by a
        // colon.
        assertEquals("127.0.0.1:" + port, Host.readQrCode(server.findViewById(R.id.iv_qr_code)));
        assertEquals("Not connected", text(server, R.id.client_state));
    }

    @Test
    public void theClientPlaysTheSamplesTheServerCaptures() throws Exception {
        // A fixed seed gives the same 30000 bytes on every run, so a mismatch can be reproduced.
        byte[] samples = new byte[30000];
        new Random(15).nextBytes(samples);
        Host.soundToCapture(samples);
        TcpServerActivity server = serverOn();

        TcpClientActivity client = connectedClient();

        assertEquals("Connected /127.0.0.1", text(client, R.id.client_state));
        assertEquals("Connected /127.0.0.1", text(server, R.id.client_state));
        // More bytes may follow what was captured, so the test waits for at least the sample count
        // and compares only that prefix.
        Host.waitUntil(() -> played.size() >= samples.length);
        synchronized (played) {
            assertArrayEquals(samples, Arrays.copyOf(played.toByteArray(), samples.length));
        }
    }

    @Test
    public void aCommandFromTheClientSkipsTheServersSong() throws Exception {
        Host.startService(AppPlayerService.class);
        PlayerClient player = PlayerClient.newInstance(app, AppPlayerService.class);
        player.connect();
        Playlist.Builder playlist = new Playlist.Builder();
        for (String title : new String[]{"a", "b"}) {
            File file = folder.newFile(title + ".mp3");
            // The shadow media player needs media info registered for a source before it will play
            // it, here 10000 ms long.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
            playlist.append(new MusicItem.Builder().setTitle(title).setDuration(10000).setUri(file.getPath()).build());
        }
        // Runs the main looper so the binding that connect started is done before the playlist is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 with playing true starts at "a", so reaching position 1 below can only come
        // from the client's command.
        player.setPlaylist(playlist.build(), 0, true);
        // No sound to capture: this test checks only the command path.
        Host.soundToCapture(new byte[0]);
        serverOn();

        Host.tap(connectedClient(), R.string.nav_next);

        Host.waitUntil(() -> player.getPlayPosition() == 1);
    }

    @Test
    public void scanningTheServersQrCodeConnectsTheClientToIt() throws Exception {
        Host.soundToCapture(new byte[0]);
        serverOn();
        // The client port is first set to 1, so the final assertion can only pass if the scanned
        // port was stored.
        SharedUtil.putInt(app, SharedUtil.CLIENT_PORT, 1);
        TcpClientActivity client = Robolectric.setupActivity(TcpClientActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        Host.tap(client, R.string.scan_qr);
        // The scan button starts MainQrActivity for a result; its intent is taken to build that
        // screen.
        Intent scan = shadowOf(client).getNextStartedActivity();
        MainQrActivity qr = Robolectric.buildActivity(MainQrActivity.class, scan).setup().get();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Host.cameraFrame builds a frame at the preview size that shows the server's
        // "address:port" as a QR code.
        qr.onPreviewFrame(Host.cameraFrame("127.0.0.1:" + port, size.width, size.height), camera);
        // Robolectric does not send results between activities by itself, so the scanner's result
        // code and intent are handed to the client here.
        shadowOf(client).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());

        Host.waitUntil(() -> TcpClientActivity.mSocketConnectState == TcpClientActivity.STATE_CONNECTED
                && WifiAudioService.mSocketConnectStateService == WifiAudioService.STATE_CONNECTED_SERVICE);
        assertEquals(port, SharedUtil.getInt(app, SharedUtil.CLIENT_PORT, 0));
    }

    @Test
    public void aDisconnectShowsOnBothScreens() throws Exception {
        Host.soundToCapture(new byte[0]);
        TcpServerActivity server = serverOn();
        TcpClientActivity client = connectedClient();

        // Clicking the connect button again while connected disconnects, after which the button
        // reads "Connect" again.
        client.findViewById(R.id.bt_client_connect).performClick();

        Host.waitUntil(() -> text(client, R.id.client_state).equals("Disconnected")
                && text(server, R.id.client_state).equals("Not connected"));
        assertEquals("Connect", text(client, R.id.bt_client_connect));
    }

    @Test
    public void theSelfStartSwitchStartsTheServerWithTheApp() throws Exception {
        SharedUtil.putBoolean(app, SharedUtil.IS_WIFI_AUDIO_SELF_START, true);

        ((App) app).onCreate();
        Host.deliverStartCommands();

        assertTrue(WifiAudioService.isRunning);
        connectedClient();
    }

    @Test
    public void theRecordScreenCapturesTheScreensSoundForTheClient() throws Exception {
        byte[] samples = new byte[10000];
        new Random(16).nextBytes(samples);
        Host.soundToCapture(samples);
        // The audio source preference is set before RecordActivity opens; after
        // Host.allowScreenCapture and the start commands, the client must play the captured sound.
        SharedUtil.putInt(app, SharedUtil.AUDIO_SOURCE, 2);
        RecordActivity record = Robolectric.setupActivity(RecordActivity.class);

        Host.allowScreenCapture(record);
        Host.deliverStartCommands();
        connectedClient();

        Host.waitUntil(() -> played.size() >= samples.length);
        synchronized (played) {
            assertArrayEquals(samples, Arrays.copyOf(played.toByteArray(), samples.length));
        }
    }

    @Test
    public void theServerSwitchTurnedOnBeforeTheServiceConnectsStartsTheServer() throws Exception {
        Host.soundToCapture(new byte[0]);
        // The screen is only created, not started or resumed, when its dialog is accepted and its
        // switch clicked.
        TcpServerActivity server = Robolectric.buildActivity(TcpServerActivity.class).create().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        server.findViewById(R.id.sw_wifi_audio).performClick();
        // Idling lets the work queued since creation run; after it the server must be running and
        // accept a client.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(WifiAudioService.isRunning);
        connectedClient();
    }

    @Test
    public void theClientsAddressDialogTellsAnInputErrorForAPortThatIsNoNumber() throws Exception {
        TcpClientActivity client = Robolectric.setupActivity(TcpClientActivity.class);

        client.findViewById(R.id.bt_client_set).performClick();
        AlertDialog address = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.client_port)).setText("12 4");
        address.findViewById(R.id.client_ok).performClick();

        assertEquals(client.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        // The refused input leaves the client port as setUp stored it.
        assertEquals(port, SharedUtil.getInt(app, SharedUtil.CLIENT_PORT, 0));
    }
}
