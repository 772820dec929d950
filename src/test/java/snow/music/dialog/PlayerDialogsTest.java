package snow.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import snow.music.Host;
import snow.music.R;
import snow.music.activity.player.PlayerActivity;
import snow.music.service.AppPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;
import snow.player.PlaybackState;
import snow.player.PlayerClient;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PlayerActivity activity;
    private PlayerClient playerClient;

    // The player screen while its player plays the three songs
    private void playThreeSongs() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Host.startService(FloatVisualizeWindowService.class);
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle();
        playerClient = new ViewModelProvider(activity).get(PlayerViewModel.class).getPlayerClient();
        playerClient.setPlaylist(new Playlist.Builder().appendAll(MusicItemUtil.asMusicItems(Host.scanLocalMusic())).build(), 0, true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps the screen's button and returns the dialog that it shows
    private AlertDialog tap(int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void playlistDialogPlaysTheTappedSong() throws Exception {
        playThreeSongs();
        ListView list = tap(R.id.btnShowPlaylist).getListView();

        assertEquals(3, list.getCount());
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertEquals("Night Train", playerClient.getPlayingMusicItem().getTitle());
        assertTrue(playerClient.isPlaying());
    }

    @Test
    public void sleepTimerPausesPlaybackAndCanBeCancelled() throws Exception {
        playThreeSongs();
        ListView items = tap(R.id.btnSleepTimer).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertTrue(playerClient.isSleepTimerStarted());

        tap(R.id.btnSleepTimer).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(playerClient.isSleepTimerStarted());

        items = tap(R.id.btnSleepTimer).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(PlaybackState.PAUSED, playerClient.getPlaybackState());
    }
}
