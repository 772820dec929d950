/*
 * Tests the main player screen against AppPlayerService, with a playlist of three generated songs
 * playing from the first. The @Before step creates the songs and dawn.lrc, places the .lrc files
 * through Host.putFiles, starts the player and floating-visualizer services, grants RECORD_AUDIO
 * and sets the playlist through a connected PlayerClient. Each test opens the screen the way the
 * launcher does, via openFromLauncher, which also keeps the controller for tests that destroy it.
 * Assertions read state from both the views and PlayerClient, idling the main looper after each
 * action so that service callbacks have reached the screen.
 */
package snow.music.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.media.audiofx.Visualizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVisualizer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import me.wcy.lrcview.LrcView;

import snow.music.Host;
import snow.music.R;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.activity.player.Fragments.Fragment_Lrc;
import snow.music.activity.tag.MusicTagActivity;
import snow.music.service.AppPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;
import snow.music.store.MusicStore;
import snow.music.view.CircleVisualizeView;
import snow.music.visualizer.AudioVisualizeView;
import snow.player.PlayMode;
import snow.player.PlayerClient;
import snow.player.playlist.Playlist;
import snow.player.ui.equalizer.EqualizerActivity;
import snow.player.util.MusicItemUtil;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The test's own client, used to set the playlist and read playing state independently of the
     * screen.
     */
    private PlayerClient playerClient;
    /**
     * Set by openFromLauncher; the lyrics test uses it to run the screen through pause, stop and
     * destroy.
     */
    private ActivityController<PlayerActivity> playerScreen;

    @Before
    public void playThreeSongs() throws Exception {
        Host.makeSongs(folder.getRoot());
        // The first song's lyrics, where the app keeps them
        Files.write(new File(folder.getRoot(), "dawn.lrc").toPath(),
                "[00:00.00]Birds wake\n[00:02.00]Light comes\n".getBytes(StandardCharsets.UTF_8));
        Host.putFiles(folder.getRoot(), ".lrc", "music/lyrics");
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Host.startService(FloatVisualizeWindowService.class);
        // RECORD_AUDIO is granted because android.media.audiofx.Visualizer, which the visualizer
        // views use, requires it.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        playerClient = PlayerClient.newInstance(application, AppPlayerService.class);
        playerClient.connect();
        // Idling between connect and setPlaylist lets work posted by connect run before the
        // playlist is sent.
        idle();
        // Index 0 starts at the first scanned song, and the screen's tests expect that song to be
        // playing when they open the screen.
        playerClient.setPlaylist(new Playlist.Builder().appendAll(MusicItemUtil.asMusicItems(Host.scanLocalMusic())).build(), 0, true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The player screen as the launcher's player area opens it
    private PlayerActivity openFromLauncher() {
        // The player screen is built from the exact intent the launcher's title tap started, so
        // any extras the launcher adds reach it too.
        Activity launcher = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        launcher.findViewById(R.id.tvTitle).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        playerScreen = Robolectric.buildActivity(PlayerActivity.class, started).setup();
        idle();
        return playerScreen.get();
    }

    @Test
    public void openedFromTheLauncherItFollowsThePlayingSongAndItsControlsPlayPauseAndSkip() {
        PlayerActivity player = openFromLauncher();
        assertEquals("Dawn Chorus", text(player, R.id.tvTitle));
        assertEquals("The Early Birds", text(player, R.id.tvArtist));
        // The first song is four seconds long and is item 1 of 3.
        assertEquals("00:04", text(player, R.id.tvTextDuration));
        assertEquals("1/3", text(player, R.id.total));

        // idleFor moves the looper clock on by two seconds, so the progress text reads "00:02".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(player, R.id.tvTextProgress));

        player.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertFalse(playerClient.isPlaying());
        player.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertTrue(playerClient.isPlaying());

        // ib_next moves to the second item ("2/3"), and ib_previous goes back to the first.
        player.findViewById(R.id.ib_next).performClick();
        idle();
        assertEquals("Harbour Lights", text(player, R.id.tvTitle));
        assertEquals("2/3", text(player, R.id.total));
        player.findViewById(R.id.ib_previous).performClick();
        idle();
        assertEquals("Dawn Chorus", text(player, R.id.tvTitle));
    }

    @Test
    public void itsControlsSeekRewindFastForwardAndSetPlayModeKeepScreenOnFavouriteAndSpeed() {
        PlayerActivity player = openFromLauncher();
        // Night Train, 8 seconds
        playerClient.playPause(2);
        idle();
        SeekBar sbPlay = player.findViewById(R.id.sbPlay);
        // The seek bar counts in seconds here: progress 1 lands the player at 1000 ms, give or
        // take 100.
        sbPlay.setProgress(1);
        shadowOf(sbPlay).getOnSeekBarChangeListener().onStopTrackingTouch(sbPlay);
        idle();
        assertEquals(1000, playerClient.getPlayProgress(), 100);
        // Fast forward moves 1000 to 6000 ms, and rewind brings it back from 6000 to 1000.
        player.findViewById(R.id.btnFastForward).performClick();
        idle();
        assertEquals(6000, playerClient.getPlayProgress(), 100);
        player.findViewById(R.id.btnRewind).performClick();
        idle();
        assertEquals(1000, playerClient.getPlayProgress(), 100);

        // One tap from the starting mode gives PlayMode.LOOP, and the button shows
        // ic_play_mode_loop.
        player.findViewById(R.id.btnPlayMode).performClick();
        idle();
        assertEquals(PlayMode.LOOP, playerClient.getPlayMode());
        ImageButton playMode = player.findViewById(R.id.btnPlayMode);
        assertEquals(R.drawable.ic_play_mode_loop, shadowOf(playMode.getDrawable()).getCreatedFromResId());

        player.findViewById(R.id.btnKeepScreenOn).performClick();
        idle();
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        player.findViewById(R.id.btnFavorite).performClick();
        // The favourite is read straight from MusicStore, with no looper idle needed after the
        // tap.
        assertTrue(MusicStore.getInstance().isFavorite(playerClient.getPlayingMusicItem().getUri()));

        // speed8 sets 1.5x, which sb_speed shows as progress 75.
        player.findViewById(R.id.speed8).performClick();
        idle();
        assertEquals(1.5f, playerClient.getSpeed(), 0.01f);
        assertEquals(75, ((SeekBar) player.findViewById(R.id.sb_speed)).getProgress());

        player.findViewById(R.id.btnEqualizer).performClick();
        // The equalizer button only starts EqualizerActivity, which the test reads from the next
        // started intent.
        assertEquals(EqualizerActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    // The lyric line that the view shows in its middle, the current one
    private static String middleLine(View lyrics) {
        // The view is drawn onto a plain Canvas, and the shadow's text history returns the first
        // text drawn at exactly half the view's height, or null if none; the float comparison is
        // exact, so the current line has to be drawn precisely at the middle.
        Canvas canvas = new Canvas();
        lyrics.draw(canvas);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (shadowOf(canvas).getDrawnTextEvent(i).y == lyrics.getHeight() / 2f) {
                return shadowOf(canvas).getDrawnTextEvent(i).text;
            }
        }
        return null;
    }

    @Test
    public void thePagerShowsTheVisualizerOfShowStyleAndTheSongsLyricsFollowTheProgress() {
        // show_style 2, written before the screen opens, puts a CircleVisualizeView into
        // play_view_id and hides ivAlbumIcon.
        application.getSharedPreferences(SharedUtil.SPF_NAME, 0).edit().putInt("show_style", 2).apply();
        PlayerActivity player = openFromLauncher();
        ViewGroup visualizerPlace = player.findViewById(R.id.play_view_id);
        assertTrue(visualizerPlace.getChildAt(0) instanceof CircleVisualizeView);
        assertEquals(View.GONE, player.findViewById(R.id.ivAlbumIcon).getVisibility());

        LrcView lyrics = player.findViewById(R.id.include_lrc);
        assertEquals("Birds wake", middleLine(lyrics));
        // 2500 ms passes the [00:02.00] stamp of dawn.lrc, so the middle line moves from the first
        // line to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("Light comes", middleLine(lyrics));
        // The static Fragment_Lrc.mLrcView shows the same current line as the view on screen.
        assertEquals("Light comes", middleLine(Fragment_Lrc.mLrcView));

        ((ViewPager) player.findViewById(R.id.VP_play)).setCurrentItem(0);
        idle();
        // Switching the pager to page 0 hides the include_lrc view.
        assertEquals(View.GONE, lyrics.getVisibility());

        // Leaving the screen lets its lyrics view go
        playerScreen.pause().stop().destroy();
        // Once the screen is destroyed, the static field no longer holds the lyrics view.
        assertNull(Fragment_Lrc.mLrcView);
    }

    @Test
    public void theFloatingVisualizerServiceIsBoundAndFedWhileDrawingOverAppsIsAllowed() throws Exception {
        // Overlays are allowed before opening so the screen binds FloatVisualizeWindowService;
        // mBinder then leads to the service's window view.
        ShadowSettings.setCanDrawOverlays(true);
        PlayerActivity player = openFromLauncher();
        AudioVisualizeView window = player.mBinder.getService().getWindowView();
        // mVisualizer is read by reflection so that its shadow can be given an FFT source filling
        // every byte with 40.
        Field visualizerField = AudioVisualizeView.class.getDeclaredField("mVisualizer");
        visualizerField.setAccessible(true);
        ShadowVisualizer visualizer = shadowOf((Visualizer) visualizerField.get(window));
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                Arrays.fill(fft, (byte) 40);
                return Visualizer.SUCCESS;
            }
        });
        // audioShock is reset to 0 so a positive value after triggerDataCapture can only come from
        // this capture.
        AudioVisualizeView.audioShock = 0;
        visualizer.triggerDataCapture();
        idle();
        assertTrue(AudioVisualizeView.audioShock > 0);
    }

    @Test
    public void theOptionMenuOpensTheTagEditorOfThePlayingSong() {
        PlayerActivity player = openFromLauncher();
        player.findViewById(R.id.btnOptionMenu).performClick();
        idle();
        // The dialog's "Edit the tags" text may not hold the click listener itself, so the loop
        // climbs to its nearest clickable ancestor before clicking.
        View view = textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit the tags");
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MusicTagActivity.class.getName(), started.getComponent().getClassName());
        // GET_MUSIC_PATH carries the path of the playing song, the first one, dawn.mp3.
        assertTrue(started.getStringExtra(MusicTagActivity.GET_MUSIC_PATH).endsWith("dawn.mp3"));
    }

    private static View textView(View view, String text) {
        // A depth-first search in child order returns the first TextView whose text equals the
        // given string, or null when there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
