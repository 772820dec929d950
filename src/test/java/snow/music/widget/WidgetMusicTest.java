/*
 * Drives the two home-screen widget providers under Robolectric against a running player service
 * that plays the first of three scanned songs. Setup starts AppPlayerService, builds the launcher,
 * waits for the local list to fill, taps play and waits for AppPlayerService.isPlay; only then are
 * widgets created through ShadowAppWidgetManager. The helpers read text and drawables from a
 * widget's rendered view, or tap a view and drain the main looper. Most checks poll with
 * Host.waitUntil until the widget shows the expected state. The tests cover title, author and
 * cover, the next, previous, play, favourite and play-mode buttons, the open buttons and the
 * spectrum bars.
 */
package snow.music.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;


import java.time.Duration;

import snow.music.Host;
import snow.music.R;
import snow.music.Start;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.activity.player.PlayerActivity;
import snow.music.service.AppPlayerService;
import snow.music.store.MusicStore;
import snow.player.util.SharedUtil;

@RunWith(RobolectricTestRunner.class)
public class WidgetMusicTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Assigned at the end of setup, once playback has started; each test creates its widgets
     * through it.
     */
    private ShadowAppWidgetManager widgets;

    /**
     * The launcher's mini player plays the first of three songs.
     */
    @Before
    public void playTheFirstSong() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Activity launcher = Robolectric.buildActivity(NavigationActivity.class, Start.launchIntent(application)).setup().get();
        // Play is tapped only after the scan has put songs into the local list.
        Host.waitUntil(() -> !MusicStore.getInstance().getLocalMusicList().getMusicElements().isEmpty());
        launcher.findViewById(R.id.btnPlayPause).performClick();
        Host.waitUntil(() -> AppPlayerService.isPlay);
        widgets = shadowOf(AppWidgetManager.getInstance(application));
    }

    private String text(int widget, int id) {
        // The rendered view is looked up again on every call, so a poll sees the widget's latest
        // update rather than an older view.
        return ((TextView) widgets.getViewFor(widget).findViewById(id)).getText().toString();
    }

    private Drawable image(int widget, int id) {
        return ((ImageView) widgets.getViewFor(widget).findViewById(id)).getDrawable();
    }

    private Bitmap cover(int widget) {
        return ((BitmapDrawable) image(widget, R.id.widget_AuthorIcon)).getBitmap();
    }

    private boolean shows(int widget, int id, int resource) {
        Drawable drawable = image(widget, id);
        // Matches the resource the drawable was created from; a view with no drawable gives false
        // instead of throwing.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == resource;
    }

    private void tap(int widget, int id) {
        widgets.getViewFor(widget).findViewById(id).performClick();
        // Draining the main looper runs the work the click posted before the caller goes on
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothWidgetsShowTheSongAndTheirButtonsActOnThePlayer() throws Exception {
        int first = widgets.createWidget(WidgetMusic.class, R.layout.widget);
        int second = widgets.createWidget(WidgetMusic_2.class, R.layout.widget_2);

        for (int widget : new int[]{first, second}) {
            // The pause icon on the play button is what marks the widget as showing a playing
            // song.
            Host.waitUntil(() -> "Dawn Chorus".equals(text(widget, R.id.widget_title)) && shows(widget, R.id.widget_play, R.mipmap.ic_pause));
            assertEquals("The Early Birds", text(widget, R.id.widget_author));
        }
        // The cover follows the title within 3 s, and reaches the widgets at their next update
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // The looper clock has already moved 3.5 s; this also lets 3.5 s of wall-clock time pass
        // before the cover is read.
        long coverShown = System.currentTimeMillis() + 3500;
        Host.waitUntil(() -> System.currentTimeMillis() > coverShown);
        for (int widget : new int[]{first, second}) {
            // the song has no picture: the cover is the default album picture, still usable
            assertEquals(R.mipmap.ic_player_album_default_icon_big, shadowOf(cover(widget)).getCreatedFromResId());
            // The cover bitmap must not be recycled, or drawing the widget again would fail.
            assertFalse(cover(widget).isRecycled());
        }
        // The second layout has no favourite button, so findViewById returns null.
        assertEquals(null, widgets.getViewFor(second).findViewById(R.id.widget_favorite));

        // Next is tapped on the second widget, but both widgets must follow the song change.
        tap(second, R.id.widget_next);
        Host.waitUntil(() -> "Harbour Lights".equals(text(first, R.id.widget_title)) && "Harbour Lights".equals(text(second, R.id.widget_title)));
        tap(first, R.id.widget_last);
        Host.waitUntil(() -> "Dawn Chorus".equals(text(second, R.id.widget_title)));
        // Play on the second widget pauses; the service flag and both play icons must switch to
        // the play state.
        tap(second, R.id.widget_play);
        Host.waitUntil(() -> !AppPlayerService.isPlay && shows(first, R.id.widget_play, R.mipmap.ic_play)
                && shows(second, R.id.widget_play, R.mipmap.ic_play));
    }

    @Test
    public void favouriteAndPlayModeChangeAndShow() throws Exception {
        int widget = widgets.createWidget(WidgetMusic.class, R.layout.widget);
        Host.waitUntil(() -> "Dawn Chorus".equals(text(widget, R.id.widget_title)));

        // A favourite tap on the widget must reach the store for the first local song, which is
        // the one playing.
        tap(widget, R.id.widget_favorite);
        Host.waitUntil(() -> shows(widget, R.id.widget_favorite, R.mipmap.ic_notif_favorite_true));
        assertTrue(MusicStore.getInstance().isFavorite(MusicStore.getInstance().getLocalMusicList().getMusicElements().get(0).getUri()));

        // Two taps step through two play modes, first loop and then shuffle.
        tap(widget, R.id.widget_PlayMode);
        Host.waitUntil(() -> shows(widget, R.id.widget_PlayMode, R.drawable.ic_play_mode_loop));
        tap(widget, R.id.widget_PlayMode);
        Host.waitUntil(() -> shows(widget, R.id.widget_PlayMode, R.drawable.ic_play_mode_shuffle));

        tap(widget, R.id.widget_favorite);
        Host.waitUntil(() -> shows(widget, R.id.widget_favorite, R.mipmap.ic_notif_favorite_false));
    }

    @Test
    public void anAccessibilityEventWithoutAClassNameIsTaken() {
        // An event from obtain() carries no class name; the test passes as long as the logger does
        // not throw on it.
        new AccessibilityEventLogger(null).onAccessibilityEvent(AccessibilityEvent.obtain());
    }

    /**
     * Turns the widgets' spectrum on, as the player-view settings do.
     */
    private void visualizeOn() {
        SharedUtil.putBoolean(application, SharedUtil.IS_WIDGET_VISUALIZE, true);
        // The broadcast repeats the current play state so that the widgets redraw with the new
        // setting.
        application.sendBroadcast(new Intent("play").putExtra("isPlay", AppPlayerService.isPlay));
    }

    @Test
    public void openButtonsStartTheLauncherAndThePlayerScreens() throws Exception {
        visualizeOn();
        // The visualize layout holds the spectrum bars and the open buttons used below.
        int widget = widgets.createWidget(WidgetMusic.class, R.layout.widget_visualize);
        Host.waitUntil(() -> widgets.getViewFor(widget).findViewById(R.id.widget_VisualizeView2) != null
                && "Dawn Chorus".equals(text(widget, R.id.widget_title)));

        tap(widget, R.id.widget_to_main);
        // The widget's to-main button starts WidgetMusic.openApp, which in turn must start the
        // launcher activity.
        Intent openApp = shadowOf(application).getNextStartedActivity();
        Robolectric.buildActivity(WidgetMusic.openApp.class, openApp).setup();
        assertEquals(NavigationActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        PlayerActivity.isPlayer = false; // no player screen is open
        // Tapping the spectrum starts WidgetMusic.openPlayer, which must in turn start
        // PlayerActivity.
        tap(widget, R.id.widget_VisualizeView2);
        Intent openPlayer = shadowOf(application).getNextStartedActivity();
        Robolectric.buildActivity(WidgetMusic.openPlayer.class, openPlayer).setup();
        assertEquals(PlayerActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spectrumBarsFollowTheMusicWhileVisualizeIsOn() throws Exception {
        visualizeOn();
        int widget = widgets.createWidget(WidgetMusic.class, R.layout.widget_visualize);
        Host.waitUntil(() -> widgets.getViewFor(widget).findViewById(R.id.widget_VisualizeView2) != null);
        // An array, because the polling lambda below must assign the bars it looks up.
        ProgressBar[] bars = new ProgressBar[2];

        // bands 1 and 59 of the spectrum: 100 and 20, then 50 and 10
        for (int loud : new int[]{2, 1}) {
            // Band k of an FFT capture is read from bytes 2k and 2k+1 as its real and imaginary
            // parts. With loud 2, bytes 2 and 3 hold 60 and 80, giving magnitude 100, and bytes
            // 118 and 119 hold 12 and 16, giving 20. Loud 1 halves these to 50 and 10.
            byte[] fft = new byte[1024];
            fft[2] = (byte) (30 * loud);
            fft[3] = (byte) (40 * loud);
            fft[118] = (byte) (6 * loud);
            fft[119] = (byte) (8 * loud);
            // the music keeps sounding so
            Host.waitUntil(() -> {
                Host.playSpectrum(fft);
                bars[0] = widgets.getViewFor(widget).findViewById(R.id.widget_VisualizeView2);
                bars[1] = widgets.getViewFor(widget).findViewById(R.id.widget_VisualizeView3);
                // The first bar must show band 1 and the second bar band 59. The louder round runs
                // first, so the second round checks that the bars also fall.
                return bars[0].getProgress() == 50 * loud && bars[1].getProgress() == 10 * loud;
            });
        }
    }
}
