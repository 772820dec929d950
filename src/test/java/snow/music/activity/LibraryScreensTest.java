/*
 * Drives the library screens from the launcher that Start.launchIntent names, over songs that
 * setUp writes to a temporary folder, serves, and scans with the player service already started. A
 * test reaches each screen by clicking a view or a list row, taking the next intent the shadow
 * application recorded, and building that activity with setup(), so screens open in the order the
 * taps would open them. The main looper is idled after every tap and start, so posted work such as
 * list updates and player state has landed before assertions read views or the PlayerViewModel.
 */
package snow.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import snow.music.Host;
import snow.music.R;
import snow.music.Start;
import snow.music.service.AppPlayerService;
import snow.player.lifecycle.PlayerViewModel;

/**
 * The library screens as the launcher opens them, over the three songs of Host.makeSongs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
    /**
     * Each test writes its songs into a fresh folder, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The shadow of this application records every intent the taps start; open and openRow take
     * the next one from it.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private Activity launcher;

    /**
     * The launcher is built last, after the songs exist and the scan has run, so the screens it
     * opens list a library that already holds them.
     */
    @Before
    public void setUp() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Host.scanLocalMusic();
        launcher = started(Start.launchIntent(application));
    }

    /**
     * Resolves the activity class by the intent's component name, so the intent must name a
     * loadable Activity subclass; otherwise asSubclass throws ClassCastException, and a null
     * component fails before that.
     */
    private Activity started(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the activity visible, so its lists have
        // laid out their rows before idle() runs the work they posted.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    // Taps the view and goes on in the screen that the tap opens
    private Activity open(Activity activity, int viewId) throws ClassNotFoundException {
        tap(activity, viewId);
        return started(shadowOf(application).getNextStartedActivity());
    }

    /**
     * Like open, but the tap goes to a row of the screen's rvList instead of a view by id.
     */
    private Activity openRow(Activity activity, int position) throws ClassNotFoundException {
        tapRow(activity, position);
        return started(shadowOf(application).getNextStartedActivity());
    }

    /**
     * performClick runs the click listener at once; the idle() after it runs whatever that
     * listener posted to the main looper.
     */
    private static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only rows
     * on screen can be tapped.
     */
    private static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Reads only the children the RecyclerView has attached, in screen order, and each row layout
     * must hold a tvItemTitle.
     */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvItemTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * ViewModelProvider returns the instance already in the activity's ViewModelStore under this
     * class, so the test reads the same player state the screen shows.
     */
    private static PlayerViewModel player(Activity activity) {
        return new ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) activity).get(PlayerViewModel.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks on the main looper that are due now; delayed tasks stay queued until the
     * clock moves on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localMusicListsTheScannedSongsPlaysTheTappedOneAndTheBottomBarFollowsIt() throws Exception {
        Activity localMusic = open(launcher, R.id.itemLocalMusic);
        assertEquals(Arrays.asList("Dawn Chorus", "Harbour Lights", "Night Train"), rows(localMusic, R.id.rvList));

        // Position 1 is the second row, "Harbour Lights", in the order asserted just above.
        tapRow(localMusic, 1);
        assertEquals("Harbour Lights", text(localMusic, R.id.tvTitle));
        assertEquals("Mara Quill", text(localMusic, R.id.tvArtist));
        assertTrue(player(localMusic).getPlaying().getValue());

        // The same button that shows the playing state must also pause, which the false value
        // checks.
        tap(localMusic, R.id.btnPlayPause);
        assertFalse(player(localMusic).getPlaying().getValue());
    }

    @Test
    public void favouritesShowTheSongMarkedOnTheLauncher() throws Exception {
        // Play/pause makes a song current first; the list asserted below shows that the favourite
        // button marked "Dawn Chorus".
        tap(launcher, R.id.btnPlayPause);
        tap(launcher, R.id.btnFavorite);

        assertEquals(Collections.singletonList("Dawn Chorus"), rows(open(launcher, R.id.itemFavorite), R.id.rvList));
    }

    @Test
    public void historyShowsThePlayedSongsLatestFirst() throws Exception {
        // Two songs are played in turn, so the history must list the one played second, "Harbour
        // Lights", above "Dawn Chorus".
        tap(launcher, R.id.btnPlayPause);
        tap(launcher, R.id.btnNext);

        assertEquals(Arrays.asList("Harbour Lights", "Dawn Chorus"), rows(open(launcher, R.id.itemHistory), R.id.rvList));
    }

    @Test
    public void aNewMusicListRefusesEmptyAndTakenNamesTakesThePlayingSongAndPlays() throws Exception {
        tap(launcher, R.id.btnPlayPause);
        Activity browser = open(launcher, R.id.itemMusicList);

        // The action button opens a name dialog; ShadowDialog.getLatestDialog returns the one
        // shown last.
        tap(browser, R.id.btnListAction);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(android.R.id.edit);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty name is refused: the dialog stays open and the input carries the hint as its
        // error.
        assertTrue(dialog.isShowing());
        assertEquals(browser.getString(R.string.hint_please_input_music_list_title), input.getError().toString());
        input.setText("Road trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted list update, so the new list is in rvList before its rows are read.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("Road trip"), rows(browser, R.id.rvList));

        tap(browser, R.id.btnListAction);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input = dialog.findViewById(android.R.id.edit);
        input.setText("Road trip");
        // A name already taken is refused with its own error, and the dialog stays open, so it is
        // dismissed by hand.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(browser.getString(R.string.hint_music_list_name_exists), input.getError().toString());
        dialog.dismiss();

        Activity roadTrip = openRow(browser, 0);
        // Inside the list's own screen, the action button adds the song playing since the first
        // tap, "Dawn Chorus".
        tap(roadTrip, R.id.btnListAction);
        assertEquals(Collections.singletonList("Dawn Chorus"), rows(roadTrip, R.id.rvList));
        tapRow(roadTrip, 0);
        // Tapping a row of the list plays that list, so the playlist holds only its one song.
        assertEquals(1, player(roadTrip).getPlayerClient().getPlaylistSize());
        assertEquals("Dawn Chorus", player(roadTrip).getTitle().getValue());
    }

    @Test
    public void artistsAndAlbumsListTheirSongs() throws Exception {
        Activity artists = open(launcher, R.id.itemArtist);
        assertEquals(Arrays.asList("Mara Quill", "The Early Birds"), rows(artists, R.id.rvList));
        // Row 0 is "Mara Quill", and her screen lists her two songs.
        assertEquals(Arrays.asList("Harbour Lights", "Night Train"), rows(openRow(artists, 0), R.id.rvList));

        Activity albums = open(launcher, R.id.itemAlbum);
        assertEquals(Arrays.asList("Coastline", "Mornings"), rows(albums, R.id.rvList));
        // Row 1 is the album "Mornings", which holds only "Dawn Chorus".
        assertEquals(Collections.singletonList("Dawn Chorus"), rows(openRow(albums, 1), R.id.rvList));
    }

    @Test
    public void searchFindsASongByPartOfItsTitlePlaysItAndClears() throws Exception {
        Activity search = open(launcher, R.id.searchBar);
        ((TextView) search.findViewById(R.id.etInput)).setText("TRAIN");
        idle();
        assertEquals(Collections.singletonList("Night Train"), rows(search, R.id.rvSearchResult));

        // The results list has its own id rather than rvList, so tapRow cannot reach it and its
        // first child is clicked directly.
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        results.getChildAt(0).performClick();
        idle();
        assertEquals("Night Train", player(search).getTitle().getValue());

        tap(search, R.id.btnClearInput);
        // Clearing must empty both the input and the results list.
        assertEquals("", text(search, R.id.etInput));
        assertEquals(Collections.emptyList(), rows(search, R.id.rvSearchResult));
    }
}
