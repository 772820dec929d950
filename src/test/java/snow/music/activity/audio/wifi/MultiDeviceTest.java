/*
 * Runs the multi-device play screens: MultiDeviceServerActivity, opened in setUp through the
 * launcher's wireless-audio button, and MultiDeviceClientActivity, whose own
 * MultipleDeviceMusicService is started in connectClient. setUp writes two 60-second tagged songs,
 * gives the first a PNG cover, scans them, and stores free ports for the service socket and for
 * the HTTP server. The client screen reads its address and port from preferences, so these are
 * written before that screen is built. tearDown clears the statics that screens and services
 * share, and waits poll Host.waitUntil, at times with timePasses to move the paused main-looper
 * clock.
 */
package snow.music.activity.audio.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Pattern;

import snow.music.Host;
import snow.music.R;
import snow.music.Start;
import snow.music.service.AppPlayerService;
import snow.music.service.MultipleDeviceMusicService;
import snow.music.store.Music;
import snow.player.PlayerClient;
import snow.player.audio.MusicItem;
import snow.player.util.SharedUtil;

/**
 * Two devices in one run, on 127.0.0.1: the server plays, the client follows. Each side has its own
 * MultipleDeviceMusicService, as each device would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiDeviceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Two instances of the same service, one for each device; clientService exists only after
     * connectClient.
     */
    private MultipleDeviceMusicService serverService;
    private MultipleDeviceMusicService clientService;
    private MultiDeviceServerActivity server;
    private MultiDeviceClientActivity client;
    /**
     * The service socket port the client connects to; one test replaces it with a port of its own
     * before connecting.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        // two songs long enough to play on through each test; the first has a cover
        AudioFile song = AudioFileIO.read(Host.makeSong(folder.newFile("dawn.mp3"), 60, "Dawn Chorus", "The Early Birds", "Mornings"));
        Host.makeSong(folder.newFile("harbour.mp3"), 60, "Harbour Lights", "Mara Quill", "Coastline");
        // Takes the cover from the app's PNG resource, read relative to the module directory the
        // tests run in; commit writes the tag into the file.
        Artwork cover = ArtworkFactory.getNew();
        cover.setBinaryData(Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_play.png")));
        cover.setMimeType("image/png");
        song.getTag().setField(cover);
        song.commit();
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Host.wifiOnLoopback();
        Host.scanLocalMusic();
        port = Host.freePort();
        // Two ports: the service socket the client connects to, and the HTTP server that serves
        // song files and covers.
        SharedUtil.putInt(application, "web_port_multiple_device_music_service", port);
        SharedUtil.putInt(application, "web_port_multiple_device_music_http", Host.freePort());
        serverService = Host.startService(MultipleDeviceMusicService.class);

        // the launcher's wireless-audio button
        android.app.Activity launcher = Robolectric.buildActivity(Class.forName(Start.launchIntent(application)
                .getComponent().getClassName()).asSubclass(android.app.Activity.class)).setup().get();
        // The launcher's wireless-audio button must open the server screen, which the class name
        // of the next intent checks.
        launcher.findViewById(R.id.wifiAudio).performClick();
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(MultiDeviceServerActivity.class.getName(), opened.getComponent().getClassName());
        server = Robolectric.buildActivity(MultiDeviceServerActivity.class, opened).setup().get();
        idle();
    }

    // Each test is a new process: the screens' and the service's statics start afresh
    @After
    public void tearDown() {
        // Expects the server screen's audioControl to be set at the end; the tests that save it
        // before nulling it put it back.
        MultiDeviceServerActivity.audioControl.cancelNotice();
        MultiDeviceServerActivity.audioControl = null;
        // Only tests that opened a client screen leave a client audioControl to close.
        if (MultiDeviceClientActivity.audioControl != null) {
            MultiDeviceClientActivity.audioControl.closeConnectionAudio();
            MultiDeviceClientActivity.audioControl = null;
        }
        MultipleDeviceMusicService.isRunning = false;
        MultipleDeviceMusicService.mSocketConnectStateService = MultipleDeviceMusicService.STATE_CLOSED_SERVICE;
        MultiDeviceClientActivity.mSocketConnectState = MultiDeviceClientActivity.STATE_DISCONNECTED;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The preferences are written before the client screen is built, so the screen starts out
     * aimed at loopback and this port.
     */
    private void connectClient() throws Exception {
        // the second device: its own service, bound by its client screen
        clientService = Host.startService(MultipleDeviceMusicService.class);
        SharedUtil.putString(application, "web_client_ip_address_multiple_device", "127.0.0.1");
        SharedUtil.putInt(application, "web_client_port_multiple_device", port);
        client = Robolectric.buildActivity(MultiDeviceClientActivity.class).setup().get();
        idle();
        client.findViewById(R.id.bt_client_connect).performClick();
        // The client screen's state text is the signal that the connection is up.
        Host.waitUntil(() -> text(client, R.id.client_state).startsWith("Connected"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The devices' clock runs on while the test waits, for their delayed work: a play/pause key,
    // say, waits out the double-tap time
    private static boolean timePasses() {
        // Moves the main-looper clock 10 ms on each poll; returning true lets it lead an && chain,
        // so every check in a wait first advances time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return true;
    }

    private void serverOn() throws InterruptedException {
        server.findViewById(R.id.sw_wifi_audio).performClick();
        idle();
    }

    // The server plays its local music, and the client follows
    private void playOnServer() throws InterruptedException {
        Host.tap(server, R.string.nav_play_pause);
        // The client's player is null until its service creates it, so the null check comes before
        // isPlaying.
        Host.waitUntil(() -> clientPlayer() != null && clientPlayer().isPlaying());
    }

    private PlayerClient serverPlayer() {
        return server.mPlayerViewModel.getPlayerClient();
    }

    private MediaPlayer clientPlayer() {
        // Read by reflection from the service's private field; it stays null until the service
        // creates a player.
        return ReflectionHelpers.getField(clientService, "mediaPlayer");
    }

    @Test
    public void theServerScreenStartsTheServiceAndShowsItsAddressAndQrCode() throws Exception {
        serverOn();

        assertTrue(MultipleDeviceMusicService.isRunning);
        assertEquals("Address:127.0.0.1", text(server, R.id.tv_ip));
        assertEquals("Port:" + port, text(server, R.id.tv_post));
        Host.waitUntil(() -> ((ImageView) server.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("127.0.0.1:" + port, Host.readQrCode(server.findViewById(R.id.iv_qr_code)));
        assertEquals("Not connected", text(server, R.id.client_state));
    }

    @Test
    public void theClientPlaysTheServersSongFromItsWebServerWithTitleAndCover() throws Exception {
        serverOn();
        connectClient();
        Host.waitUntil(() -> text(server, R.id.client_state).startsWith("Connected"));
        assertTrue(text(client, R.id.client_state).startsWith("Connected"));

        playOnServer();
        MusicItem playing = serverPlayer().getPlayingMusicItem();
        Host.waitUntil(() -> playing.getTitle().equals(text(client, R.id.tv_title)));
        assertEquals(playing.getArtist(), text(client, R.id.tv_artist));
        // The shadow player's DataSource keeps the source string in a private field, read here by
        // reflection.
        String source = ReflectionHelpers.getField(shadowOf(clientPlayer()).getDataSource(), "dataSource");
        // The client must stream from the server's /musicFile endpoint with the song's uri as the
        // query; Pattern.quote keeps the uri's characters literal.
        assertTrue(source, source.matches("http://127\\.0\\.0\\.1:\\d+/musicFile\\?" + Pattern.quote(playing.getUri())));
        // The cover arrives as a TransitionDrawable once loaded, which only the first song has.
        Host.waitUntil(() -> ((ImageView) client.findViewById(R.id.ivDisk_cover)).getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void theClientsButtonsActOnTheServersPlayer() throws Exception {
        serverOn();
        connectClient();
        playOnServer();
        AudioManager audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to a known 5 so that one step up and one step down can be checked
        // exactly.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int volume = 5;
        String first = serverPlayer().getPlayingMusicItem().getUri();

        Host.tap(client, R.string.volume_add);
        Host.waitUntil(() -> audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == volume + 1);
        Host.tap(client, R.string.volume_down);
        Host.waitUntil(() -> audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == volume);
        Host.tap(client, R.string.nav_next);
        Host.waitUntil(() -> !first.equals(serverPlayer().getPlayingMusicItem().getUri()));
        Host.tap(client, R.string.nav_previous);
        Host.waitUntil(() -> first.equals(serverPlayer().getPlayingMusicItem().getUri()));
        // After the pause the server's player stops and the client's player must follow.
        client.findViewById(R.id.btnPlayPause).performClick();
        Host.waitUntil(() -> timePasses() && !serverPlayer().isPlaying());
        assertFalse(clientPlayer().isPlaying());
    }

    @Test
    public void syncAsksTheServerAgainAndDisconnectEndsBothSides() throws Exception {
        serverOn();
        connectClient();
        playOnServer();
        // The client is put at 0 and the server at 3000 ms, so only a sync can bring the client to
        // 3000 or later.
        clientPlayer().seekTo(0);
        serverPlayer().seekTo(3000);
        idle();

        Host.tap(client, R.string.sync);
        Host.waitUntil(() -> timePasses() && clientPlayer().getCurrentPosition() >= 3000);

        // Clicking connect while connected ends the link, and both screens must show it.
        client.findViewById(R.id.bt_client_connect).performClick();
        Host.waitUntil(() -> text(server, R.id.client_state).equals("Not connected"));
        assertEquals("Disconnected", text(client, R.id.client_state));
        assertEquals("Connect", ((TextView) client.findViewById(R.id.bt_client_connect)).getText().toString());
    }

    @Test
    public void theCoverOfASongWithoutOneIsNotFound() throws Exception {
        serverOn();
        connectClient();
        Host.waitUntil(() -> text(server, R.id.client_state).startsWith("Connected"));
        // the second song has tags but no cover; a third has no tags at all
        Host.makeSong(folder.newFile("night_train.mp3"), 8, null, null, null);
        String images = "http://127.0.0.1:" + SharedUtil.getInt(application, "web_port_multiple_device_music_http", 0) + "/musicImage?";
        for (Music song : Host.scanLocalMusic()) {
            if (!song.getTitle().equals("Dawn Chorus")) {
                // Asks the HTTP port for each song's cover; every song except "Dawn Chorus" must
                // get 404.
                HttpURLConnection connection = (HttpURLConnection) new URL(images + song.getUri()).openConnection();
                assertEquals(song.getTitle(), 404, connection.getResponseCode());
                connection.disconnect();
            }
        }
    }

    @Test
    public void theServerScreenTakesTheSwitchAndSyncBeforeItsServiceConnects() throws Exception {
        playOnServerAlone();
        // With no audioControl and the speaker preference off, the next screen starts as if the
        // service had never run.
        MultiDeviceServerActivity.audioControl = null;
        SharedUtil.putBoolean(application, SharedUtil.IS_MULTIPLE_SPEAKERS_SERVICE, false);

        // a second screen, whose service and player connect after the user's first taps
        MultiDeviceServerActivity opened = Robolectric.buildActivity(MultiDeviceServerActivity.class).create().get();
        // The switch and sync are tapped before the new screen's service connects; the service
        // must still end up running.
        opened.findViewById(R.id.sw_wifi_audio).performClick();
        Host.tap(opened, R.string.sync);
        idle();

        assertTrue(MultipleDeviceMusicService.isRunning);
    }

    @Test
    public void theServerScreenFollowsThePlayerWhileItsServiceIsNotBound() throws Exception {
        playOnServerAlone();
        MultipleDeviceMusicService.MultipleDeviceMusicAudioControl control = MultiDeviceServerActivity.audioControl;
        MultiDeviceServerActivity.audioControl = null;
        // Robolectric makes every bind to this service fail, so the screen must follow the player
        // on its own.
        shadowOf(application).declareComponentUnbindable(new ComponentName(application, MultipleDeviceMusicService.class));

        MultiDeviceServerActivity opened = Robolectric.buildActivity(MultiDeviceServerActivity.class).setup().get();
        idle();
        opened.mPlayerViewModel.getPlayerClient().skipToNext();
        // After skipping to the second of two songs, the screen's total text must end in "/2".
        Host.waitUntil(() -> text(opened, R.id.total).endsWith("/2"));

        // Restored so tearDown can cancel the notice on it.
        MultiDeviceServerActivity.audioControl = control;
    }

    @Test
    public void closingTheServerScreenUnbindsItsServiceAndLetsGoOfIt() throws Exception {
        MultipleDeviceMusicService.MultipleDeviceMusicAudioControl control = MultiDeviceServerActivity.audioControl;
        MultiDeviceServerActivity.audioControl = null;
        ActivityController<MultiDeviceServerActivity> opened = Robolectric.buildActivity(MultiDeviceServerActivity.class).setup();
        idle();

        // Going through pause, stop and destroy must unbind the screen's conn and clear the
        // screen's static state and the service's screenHandler.
        opened.pause().stop().destroy();

        assertTrue(shadowOf(application).getUnboundServiceConnections().contains(ReflectionHelpers.getField(opened.get(), "conn")));
        assertEquals(null, MultiDeviceServerActivity.client_state);
        assertEquals(null, ReflectionHelpers.getField(serverService, "screenHandler"));
        MultiDeviceServerActivity.audioControl = control;
    }

    @Test
    public void aClientsResetConnectionFreesTheServerForTheNextClient() throws Exception {
        serverOn();
        connectClient();
        Host.waitUntil(() -> text(server, R.id.client_state).startsWith("Connected"));

        Socket reset = ReflectionHelpers.getField(clientService, "mSocket");
        // SO_LINGER at 0 makes close send a TCP reset instead of a normal close, so the server
        // meets an abrupt end.
        reset.setSoLinger(true, 0);
        reset.close();
        Host.waitUntil(() -> text(server, R.id.client_state).equals("Not connected"));

        // A raw socket on the same port must be taken as a new client, which shows the old one was
        // let go.
        try (Socket next = new Socket("127.0.0.1", port)) {
            Host.waitUntil(() -> text(server, R.id.client_state).startsWith("Connected"));
        }
    }

    @Test
    public void theServersResetConnectionShowsTheClientDisconnected() throws Exception {
        // A plain socket on a free loopback port stands in as the server, so the test holds the
        // far end and can reset it.
        try (ServerSocket other = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Set before connectClient, which writes port into the client's preferences.
            port = other.getLocalPort();
            connectClient();
            Socket reset = other.accept();

            reset.setSoLinger(true, 0);
            reset.close();
            Host.waitUntil(() -> text(client, R.id.client_state).equals("Disconnected"));
        }
    }

    @Test
    public void theClientsDialogsTellAnInputErrorForWhatIsNoNumber() throws Exception {
        client = Robolectric.buildActivity(MultiDeviceClientActivity.class).setup().get();

        client.findViewById(R.id.tvSync).performClick();
        AlertDialog sync = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) sync.findViewById(R.id.et_con)).setText("");
        sync.findViewById(R.id.server_ok).performClick();
        assertEquals(client.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(sync.isShowing());

        // Cleared so the second check cannot pass on the toast from the first.
        ShadowToast.reset();
        client.findViewById(R.id.bt_client_set).performClick();
        AlertDialog address = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.edtt_ipaddress)).setText("127.0.0.1");
        ((EditText) address.findViewById(R.id.client_port)).setText("80 2");
        address.findViewById(R.id.client_ok).performClick();
        assertEquals(client.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        // With port as the default, this passes whether the key was never written or still holds
        // port, but not when "80 2" was stored.
        assertEquals(port, SharedUtil.getInt(application, "web_client_port_multiple_device", port));
    }

    // The server's own player plays, with no client to follow it
    private void playOnServerAlone() throws InterruptedException {
        Host.tap(server, R.string.nav_play_pause);
        // Waits only for the server's player, since no client is connected.
        Host.waitUntil(() -> serverPlayer().isPlaying());
    }
}
