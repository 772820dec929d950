/*
 * Opens the equalizer from the player screen while three scanned songs play, and checks that the
 * screen acts on the playing audio session. It starts the player service, plays the songs through
 * a PlayerClient, starts FloatVisualizeWindowService and PlayerActivity, taps the equalizer
 * button, and builds EqualizerActivity from the intent that was started. The screen's Equalizer
 * must be the very object a fresh EqualizerViewModel gets for the client's audio session id. The
 * switch turns that equalizer on and off, and a touch on the band view raises the lowest band to
 * its top level.
 */
package snow.player.ui.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snow.music.Host;
import snow.music.activity.player.PlayerActivity;
import snow.music.service.AppPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;
import snow.player.PlayerClient;
import snow.player.playlist.Playlist;
import snow.player.ui.R;
import snow.player.util.MusicItemUtil;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedFromThePlayerItsSwitchAndBandsChangeTheEffectOnThePlayingSession() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        PlayerClient playerClient = PlayerClient.newInstance(RuntimeEnvironment.getApplication(), AppPlayerService.class);
        playerClient.connect();
        idle();
        playerClient.setPlaylist(new Playlist.Builder().appendAll(MusicItemUtil.asMusicItems(Host.scanLocalMusic())).build(), 0, true);
        idle();
        assertTrue(playerClient.isPlaying());

        // opened from the player screen's equalizer button
        Host.startService(FloatVisualizeWindowService.class);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle();
        player.findViewById(snow.music.R.id.btnEqualizer).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), started.getComponent().getClassName());
        EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class, started).setup().get();
        idle();
        // The Equalizer comes from the view model scoped to the activity, the object the screen
        // works on.
        Equalizer equalizer = new ViewModelProvider(activity).get(EqualizerViewModel.class).getEqualizer();
        // on the playing session: the effects of that session are the ones the screen holds
        EqualizerViewModel onPlayingSession = new EqualizerViewModel();
        onPlayingSession.init(playerClient.getAudioSessionId());
        assertSame(equalizer, onPlayingSession.getEqualizer());
        // The effect starts disabled, so the first switch tap must enable it.
        assertFalse(equalizer.getEnabled());

        activity.findViewById(R.id.swEnable).performClick();
        idle();
        assertTrue(equalizer.getEnabled());
        // the user drags the lowest band's slider to the top
        long now = SystemClock.uptimeMillis();
        // The touch lands at (1, 1), the top-left corner of the band view, which falls on the
        // lowest band's slider at its top end.
        activity.findViewById(R.id.equalizerBands).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The lowest band must take the maximum of the level range, while band 1 keeps level 0.
        assertEquals(equalizer.getBandLevelRange()[1], equalizer.getBandLevel((short) 0));
        assertEquals(0, equalizer.getBandLevel((short) 1));

        // A second tap on the switch must disable the same effect again.
        activity.findViewById(R.id.swEnable).performClick();
        idle();
        assertFalse(equalizer.getEnabled());
    }
}
