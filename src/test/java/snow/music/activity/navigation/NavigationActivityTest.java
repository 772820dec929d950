/*
 * Checks the app's launch screen by starting whatever activity Start.launchIntent names: the music
 * scan on first start and the entries it shows, which of four player areas the stored cover theme
 * shows and how a broadcast switches it, and the landscape layout. launch() resolves the intent's
 * component class by name, so the tests follow the launcher entry instead of a fixed class. It
 * then idles the main looper so work posted during setup has run before any assertion.
 */
package snow.music.activity.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import snow.music.Host;
import snow.music.R;
import snow.music.Start;
import snow.music.service.AppPlayerService;
import snow.music.store.MusicStore;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    /**
     * assertOnlyAreaShown expects exactly one of these four areas VISIBLE and the other three
     * GONE.
     */
    private static final int[] PLAYER_AREAS = {
            R.id.LL_player_cover_two, R.id.LL_player, R.id.LL_player_onlCover, R.id.LL_player_dvd};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();

    private Activity launch() throws ClassNotFoundException {
        Intent intent = Start.launchIntent(application);
        // asSubclass makes a component that is not an Activity fail here with ClassCastException
        // instead of later in Robolectric.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOnlyAreaShown(Activity activity, int shownArea) {
        for (int area : PLAYER_AREAS) {
            assertEquals(area == shownArea ? View.VISIBLE : View.GONE, activity.findViewById(area).getVisibility());
        }
    }

    @Test
    public void launcherShowsTheLibraryAndScansTheMusicOnItsFirstStart() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Activity activity = launch();
        // the scan runs off the main thread
        Host.waitUntil(() -> MusicStore.getInstance().getLocalMusicList().getMusicElements().size() == 3);

        // This checks that the launcher intent resolves to NavigationActivity itself, not only
        // that some screen opened.
        assertEquals(NavigationActivity.class, activity.getClass());
        // shownTexts collects the texts under the decor view; containsAll lets the screen show
        // more texts than the ones listed.
        List<String> shown = Start.shownTexts(activity.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("Search songs", "Local music", "Favourites", "Music lists",
                "Artists", "Albums", "History", "Wireless audio", "Nothing playing")));
    }

    @Test
    public void coverThemePicksThePlayerAreaAndTheThemeBroadcastSwitchesIt() throws Exception {
        // Theme 3 is stored before launch, and the screen then shows LL_player_dvd.
        SharedUtil.putInt(application, SharedUtil.COVER_THEME, 3);
        Activity activity = launch();
        assertOnlyAreaShown(activity, R.id.LL_player_dvd);

        // The action_up_cover broadcast carrying 2 in extra_up_cover_data switches the screen to
        // LL_player_onlCover; the idle lets the receiver run first.
        application.sendBroadcast(new Intent("action_up_cover").putExtra("extra_up_cover_data", 2));
        idle();
        assertOnlyAreaShown(activity, R.id.LL_player_onlCover);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesTheHorizontalLayoutWithTheDefaultArea() throws Exception {
        Activity activity = launch();

        // The landscape layout has no fl_wifi_audio, so findViewById returns null; with no theme
        // stored, LL_player_cover_two is the area shown.
        assertNull(activity.findViewById(R.id.fl_wifi_audio));
        assertOnlyAreaShown(activity, R.id.LL_player_cover_two);
    }
}
