/*
 * Drives settings screens through their views, then plays generated songs and checks what the
 * chosen settings do to the device and the player: torch and vibration, spoken text, drawn lyrics,
 * the service stopping itself, window brightness, audio focus and channel volumes. Before each
 * test, songs are written to a temporary folder and served, the floating visualizer service is
 * started and audio recording is granted. Within a test, settings are changed first, and play then
 * starts the player service, connects a PlayerClient and sets a playlist of the scanned songs.
 * sound feeds one spectrum level to every band. The main looper is drained after most steps so
 * that posted work has run before anything is asserted.
 */
package snow.music.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import snow.music.Host;
import snow.music.R;
import snow.music.activity.player.PlayerActivity;
import snow.music.host.LyricsServerStandIn;
import snow.music.service.AppPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;
import snow.music.visualizer.AudioVisualizeView;
import snow.player.AbstractPlayer;
import snow.player.PlayerClient;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;

/**
 * What the settings that follow the music, read out, search lyrics, stop, share the sound and keep
 * the balance do to the device and the player.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingEffectsTest {
    /**
     * TemporaryFolder gives each test a new folder and deletes it afterwards, so songs and lyrics
     * files from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Only set once play has run; the tests use it to skip, pause, resume and read the playing
     * state.
     */
    private PlayerClient playerClient;

    /**
     * Runs before every test, so each test starts with freshly made songs, a running visualizer
     * service and the record-audio permission granted.
     */
    @Before
    public void serveSongs() throws Exception {
        File music = folder.newFolder("music");
        Host.makeSongs(music);
        Host.serveMusicFolder(music);
        Host.startService(FloatVisualizeWindowService.class);
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // as in a new process, no visualizer has started
        AudioVisualizeView.sWidth = -1;
    }

    /**
     * Runs every task already queued on the main looper without moving the fake clock, so delayed
     * work such as timeouts stays queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The player service plays the local songs from the given one
    private AppPlayerService play(int position) throws Exception {
        // The service is started before the client is created, so connect reaches a running
        // instance, and that instance is returned for shadow checks such as isStoppedBySelf.
        AppPlayerService service = Host.startService(AppPlayerService.class);
        playerClient = PlayerClient.newInstance(application, AppPlayerService.class);
        playerClient.connect();
        // Draining the looper lets the connection finish before setPlaylist is sent through the
        // client.
        idle();
        // The playlist holds the scanned songs in scan order; position picks the song, and the
        // tests use 0, 1 and 2.
        playerClient.setPlaylist(new Playlist.Builder().appendAll(MusicItemUtil.asMusicItems(Host.scanLocalMusic())).build(), position, true);
        idle();
        return service;
    }

    // The device's sound: every band of the spectrum at level
    private static void sound(int level) {
        // Every band is set to the same level, so the combined level that the tests reason about
        // is Math.hypot(level, level), e.g. 8 gives about 11.31 and 1 gives about 1.41.
        Host.playLevel(level);
        idle();
    }

    @Test
    public void torchIsOnAndTheDeviceVibratesWhileTheLevelPassesTheFlashSensitivity() throws Exception {
        // The torch state is read back under camera id "0", so the camera this sets up must carry
        // that id.
        Host.cameraWithTorch();
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Both switches start off, so a single click turns each of them on; the light one drives
        // the torch and the shock one the vibrator.
        settings.findViewById(R.id.swIsLight).performClick();
        settings.findViewById(R.id.swIsShock).performClick();
        CameraManager camera = application.getSystemService(CameraManager.class);

        // silence, then a level of 11.3 over the default sensitivity's 3.2, then 1.4 under it
        sound(0);
        // Starting from silence makes this a rise across the threshold, not a level that was
        // already above it.
        sound(8);
        assertTrue(shadowOf(camera).getTorchMode("0"));
        // The last vibration lasted 100 ms.
        assertEquals(100, shadowOf(application.getSystemService(Vibrator.class)).getMilliseconds());
        // Level 1 gives about 1.41, which is under 3.2, so the torch has to go back off.
        sound(1);
        assertFalse(shadowOf(camera).getTorchMode("0"));
    }

    @Test
    public void eachNewSongsTitleAndArtistAreReadOut() throws Exception {
        SettingTTS tts = Robolectric.setupActivity(SettingTTS.class);
        ((Spinner) tts.findViewById(R.id.s_tts_play_sound_source)).setSelection(2);
        // Draining the looper lets the spinner's selection listener store the source before the
        // read-aloud switch is turned on.
        idle();
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.swReadTTS).performClick();

        play(0);
        // Moving from the first song to the second triggers the read-out; the spoken text is
        // title, then " - ", then artist.
        playerClient.skipToNext();
        // The last TextToSpeech created in the process is the one the player used, because no
        // other instance is made after skipToNext.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Harbour Lights - Mara Quill", shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void theLyricsFoundOnlineByTheSongsTitleShowOnThePlayer() throws Exception {
        File lyrics = folder.newFolder("lyrics");
        // The file is named "artist - title.lrc", and its one timed line is the only text expected
        // on the lyrics view.
        Files.write(new File(lyrics, "Mara Quill - Night Train.lrc").toPath(),
                "[00:00.00]Rails in the dark\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, which is then read back through
        // getAddress().getPort() for the lyricsApi property.
        HttpServer server = LyricsServerStandIn.start(lyrics, 0);
        System.setProperty("lyricsApi", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            SettingLrc settings = Robolectric.setupActivity(SettingLrc.class);
            settings.findViewById(R.id.swLrcOnline).performClick();
            ((Spinner) settings.findViewById(R.id.s_lrc_online_search_etymology)).setSelection(1);
            // Draining the looper lets the spinner store search source 1 before playback starts
            // and triggers a lookup.
            idle();

            // its file name, night_train, would find nothing
            play(2);
            // The player screen is opened after playback has started, so the lyrics view is bound
            // to the current song.
            View lrcView = Robolectric.setupActivity(PlayerActivity.class).findViewById(R.id.include_lrc);
            // The lookup finishes asynchronously, so the view is drawn again on each poll; it
            // passes when exactly one text is drawn and it matches the .lrc line without its
            // "[00:00.00]" tag.
            Host.waitUntil(() -> {
                Canvas canvas = new Canvas();
                lrcView.draw(canvas);
                return shadowOf(canvas).getTextHistoryCount() == 1
                        && shadowOf(canvas).getDrawnTextEvent(0).text.equals("Rails in the dark");
            });
        } finally {
            // The property and the server are cleared even if the wait fails, so later tests never
            // point at a stopped port.
            System.clearProperty("lyricsApi");
            server.stop(0);
        }
    }

    @Test
    public void thePlayerServiceStopsItselfAfterFiveIdleMinutesButNotWhilePlaying() throws Exception {
        SettingOtherMusic settings = Robolectric.setupActivity(SettingOtherMusic.class);
        ((Spinner) settings.findViewById(R.id.s_keep_service_time)).setSelection(0);
        idle();

        AppPlayerService service = play(0);
        // Six fake minutes of playing must not stop the service, because only idle time counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertFalse(shadowOf(service).isStoppedBySelf());
        playerClient.pause();
        // After pause, five fake minutes are enough for the service to stop itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void thePlayerScreenIsAsBrightAsTheSpectrumsLevel() throws Exception {
        // The brightness switch starts off, so one click turns it on before the player screen is
        // opened.
        Robolectric.setupActivity(SettingMusicView.class).findViewById(R.id.swIsBrightness).performClick();
        play(0);
        PlayerActivity player = Robolectric.setupActivity(PlayerActivity.class);

        sound(8);
        // Advancing 200 ms lets the brightness update run; level 8 gives hypot(8, 8) / 16 ≈ 11.31
        // / 16 ≈ 0.707.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Math.hypot(8, 8) / 16, player.getWindow().getAttributes().screenBrightness, 0.001);
    }

    @Test
    public void thePlayerPausesWhenAnotherAppTakesTheAudioFocusUntilItPlaysAlongWithOtherApps() throws Exception {
        play(0);
        ShadowAudioManager audioManager = shadowOf(application.getSystemService(AudioManager.class));
        // play requested audio focus, and the listener in this request is the one the player
        // answers to.
        ShadowAudioManager.AudioFocusRequest request = audioManager.getLastAudioFocusRequest();
        // A permanent loss is delivered straight to the player's listener, as if another app had
        // taken focus.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(playerClient.isPlaying());

        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // Tapping the row shows a tips dialog under the tag "PlayWithOtherAppTips", and its
        // positive button confirms the setting.
        settings.findViewById(R.id.itemPlayWithOtherApp).performClick();
        idle();
        ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("PlayWithOtherAppTips"))
                .getDialog().findViewById(R.id.btnPositive).performClick();
        // Confirming gives up focus through the same listener that requested it.
        assertSame(request.listener, audioManager.getLastAbandonedAudioFocusListener());
        playerClient.play();
        idle();
        assertTrue(playerClient.isPlaying());
        // The last request is still the first one, so resuming after the setting did not ask for
        // focus again.
        assertSame(request, audioManager.getLastAudioFocusRequest());
    }

    @Test
    public void theSavedBalanceHoldsForTheSongsAfterARestart() throws Exception {
        // Progress 150 stores a balance of 0.25 left and 0.75 right while a song is playing.
        AppPlayerService service = play(0);
        SettingOtherMusic settings = Robolectric.setupActivity(SettingOtherMusic.class);
        ((SeekBar) settings.findViewById(R.id.sb_cross)).setProgress(150);

        // the app's process ends and starts again
        service.onDestroy();
        // The static volumes are reset to 1, so the values checked below must come from what was
        // stored, not from what stayed in memory.
        PlayerViewModel.nowLeftVolume = 1;
        PlayerViewModel.nowRightVolume = 1;
        play(1);
        // Reflection reads the MediaPlayer held inside the static AbstractPlayer.mMusicPlayer,
        // whose shadow reports the volumes that were applied.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(AbstractPlayer.mMusicPlayer, "mMediaPlayer");
        assertEquals(0.25f, shadowOf(mediaPlayer).getLeftVolume(), 0.001);
        assertEquals(0.75f, shadowOf(mediaPlayer).getRightVolume(), 0.001);
    }
}
