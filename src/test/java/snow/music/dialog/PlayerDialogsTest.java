/*
 * Checks the player screen's dialogs and several dialog classes under Robolectric. The playlist
 * and sleep-timer tests build the player screen with its services started, then set the scanned
 * songs as its playlist through the screen's own PlayerClient. In those tests, tap clicks a
 * button, idles and returns the latest dialog. The other tests build bare activities to check
 * MyProgress, MyProgressBottom and TextDialog on their own: the bar's value, the cancel button's
 * colour, and showing over a blurred background a little taller than the dialog.
 */
package snow.music.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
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
        // The scanned songs become the playlist starting at position 0; the following idle lets
        // the change reach the screen before any dialog reads it.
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

        // The playlist dialog must list all three songs.
        assertEquals(3, list.getCount());
        // Position 2 is Night Train, which must then be the playing item.
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertEquals("Night Train", playerClient.getPlayingMusicItem().getTitle());
        assertTrue(playerClient.isPlaying());
    }

    @Test
    public void sleepTimerPausesPlaybackAndCanBeCancelled() throws Exception {
        playThreeSongs();
        ListView items = tap(R.id.btnSleepTimer).getListView();
        // Position 0 of the timer list starts a timer, which the last block shows pauses playback
        // within ten minutes of looper time.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertTrue(playerClient.isSleepTimerStarted());

        // With a timer running, the same button's dialog carries a negative button that cancels
        // it.
        tap(R.id.btnSleepTimer).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(playerClient.isSleepTimerStarted());

        items = tap(R.id.btnSleepTimer).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        // Ten minutes of looper time lets the restarted timer fire, and playback must then be
        // paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(PlaybackState.PAUSED, playerClient.getPlaybackState());
    }

    @Test
    public void progressDialogTakesTheProgressOnceItShows() {
        MyProgress progress = new MyProgress(Robolectric.buildActivity(Activity.class).setup().get());
        progress.setShowProgress(true);
        // before it first shows it has no bar yet
        progress.setProgress(20);
        // Neither call before show may throw, and only the value set after show, 60, is expected
        // on the bar.
        progress.setProgress(30, true);
        progress.show();
        progress.setProgress(60);
        idle();
        assertEquals(60, ((ProgressBar) progress.findViewById(R.id.pbProgress)).getProgress());
    }

    @Test
    public void progressBottomDialogsButtonTakesItsColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyProgressBottom dialog = new MyProgressBottom.Builder(activity).setTitle("Downloading")
                .setBtnCancel("Stop", (d, which) -> {}).setBtnCancelTextColor(Color.RED).build();
        dialog.show(activity.getSupportFragmentManager(), "progress");
        idle();
        // The cancel button's text colour must be the red given to the builder.
        assertEquals(Color.RED, ((Button) dialog.getDialog().findViewById(R.id.btnCancel)).getCurrentTextColor());
    }

    @Test
    public void songInfoDialogShowsOverABackgroundAFewRowsTallerThanIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a navigation bar of 130 pixels
        Display display = activity.getSystemService(WindowManager.class).getDefaultDisplay();
        shadowOf(display).setRealHeight(display.getHeight() + 130);
        TextDialog.Builder info = new TextDialog.Builder(activity).setTitle("Harbour Lights").addMenuItem("Artist", "Mara Quill");
        TextDialog plain = info.build();
        plain.show(activity.getSupportFragmentManager(), "plain");
        idle();
        // The plain dialog's decor height is measured first, so the blurred background can be made
        // 10 pixels taller than it.
        int height = plain.getDialog().getWindow().getDecorView().getHeight();
        plain.dismiss();
        idle();

        // The same builder, with a 320 by height plus 10 bitmap set as the Gaussian background,
        // builds a second dialog, which must still show.
        TextDialog dialog = info.setGaussian(Bitmap.createBitmap(320, height + 10, Bitmap.Config.ARGB_8888)).build();
        dialog.show(activity.getSupportFragmentManager(), "blurred");
        idle();
        assertTrue(dialog.getDialog().isShowing());
    }
}
