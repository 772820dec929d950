package snow.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import snow.music.Host;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.service.AppPlayerService;
import snow.music.util.PlayerUtil;
import snow.player.PlaybackState;
import snow.player.PlayerClient;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppCompatActivity activity;
    private PlayerClient playerClient;

    // A screen whose player plays the three songs
    private void playThreeSongs() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        PlayerViewModel playerViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        PlayerUtil.initPlayerViewModel(activity, playerViewModel, AppPlayerService.class);
        idle();
        playerClient = playerViewModel.getPlayerClient();
        playerClient.setPlaylist(new Playlist.Builder().appendAll(MusicItemUtil.asMusicItems(Host.scanLocalMusic())).build(), 0, true);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog show(DialogFragment dialogFragment) {
        dialogFragment.show(activity.getSupportFragmentManager(), "dialog");
        idle();
        return (AlertDialog) dialogFragment.getDialog();
    }

    @Test
    public void playlistDialogPlaysTheTappedSong() throws Exception {
        playThreeSongs();
        ListView list = show(PlaylistDialog.newInstance()).getListView();

        assertEquals(3, list.getCount());
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertEquals("Night Train", playerClient.getPlayingMusicItem().getTitle());
        assertTrue(playerClient.isPlaying());
    }

    @Test
    public void sleepTimerPausesPlaybackAndCanBeCancelled() throws Exception {
        playThreeSongs();
        ListView items = show(SleepTimerDialog.newInstance()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertTrue(playerClient.isSleepTimerStarted());

        show(SleepTimerDialog.newInstance()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(playerClient.isSleepTimerStarted());

        items = show(SleepTimerDialog.newInstance()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(PlaybackState.PAUSED, playerClient.getPlaybackState());
    }
}
