/*
 * Drives the online lyrics screen in Robolectric against a local HTTP server that
 * LyricsServerStandIn.start opens over a temporary folder. The system property lyricsApi points
 * the screen at that server's port. Each test types a title into etTitle, presses ibSearch and
 * then polls, because the search and the lyrics load run off the main thread: it waits either for
 * rows in rvLyrics or for the "lrc_song_list" loading fragment to go away. tearDown depends on
 * every test assigning server before it finishes.
 */
package snow.music.activity.lrc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import snow.music.Host;
import snow.music.R;
import snow.music.activity.lrc.online.LrcOnlineActivity;
import snow.music.activity.player.PlayerActivity;
import snow.music.host.LyricsServerStandIn;
import snow.music.service.AppPlayerService;
import snow.player.util.MusicItemUtil;

/**
 * The online lyrics screen against the lyrics-services stand-in serving one .lrc file.
 */
@RunWith(RobolectricTestRunner.class)
public class LrcOnlineActivityTest {
    /**
     * Two timed lyric lines; the first test compares the saved result with this exact text, so the
     * file written and the expected extra must stay the same string.
     */
    private static final String LYRICS = "[00:00.50]Lights along the harbour\n[00:02.00]Boats come home\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    /**
     * Clearing the property keeps a later test's screen from reaching this test's stopped port;
     * stop(0) closes the server without waiting for open exchanges.
     */
    @After
    public void tearDown() {
        System.clearProperty("lyricsApi");
        server.stop(0);
    }

    @Test
    public void foundLyricsAreShownAndSavedForThePlayer() throws Exception {
        // The server is given the folder root below, and the search that follows expects exactly
        // this one file as its single hit.
        Files.write(folder.newFile("Mara Quill - Harbour Lights.lrc").toPath(), LYRICS.getBytes("UTF-8"));
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort() for the property.
        server = LyricsServerStandIn.start(folder.getRoot(), 0);
        System.setProperty("lyricsApi", "http://127.0.0.1:" + server.getAddress().getPort());
        File music = folder.newFolder("music");
        Host.makeSongs(music);
        Host.serveMusicFolder(music);
        Host.startService(AppPlayerService.class);
        // The second scanned song (index 1) is put in PlayerActivity.nowMusicItem before the
        // screen is built, so the screen starts with a playing item set.
        PlayerActivity.nowMusicItem = MusicItemUtil.asMusicItem(Host.scanLocalMusic().get(1));
        FragmentActivity activity = Robolectric.buildActivity(LrcOnlineActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.etTitle)).setText("harbour lights");
        activity.findViewById(R.id.ibSearch).performClick();
        RecyclerView results = activity.findViewById(R.id.rvLyrics);
        // Rows arrive after a background request, so a single looper idle is not enough and the
        // test polls instead.
        Host.waitUntil(() -> results.getChildCount() > 0);
        assertEquals(1, results.getChildCount());
        // Tapping the only row starts loading its lyrics; the idle runs the posted work that shows
        // the loading fragment the wait below watches.
        results.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the lyrics are in once their loading closes
        Host.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("lrc_song_list") == null);

        // Save opens a dialog, and the result is only set once its btnPositive is pressed.
        activity.findViewById(R.id.ibSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player gets the lyrics back as result code LRC_RESULT_MSG with the LRC_CON extra
        // equal to LYRICS, character for character.
        assertEquals(LrcOnlineActivity.LRC_RESULT_MSG, shadowOf(activity).getResultCode());
        assertEquals(LYRICS, shadowOf(activity).getResultIntent().getStringExtra(LrcOnlineActivity.LRC_CON));
    }

    @Test
    public void anErrorPageForTheLyricsIsNoLyrics() throws Exception {
        Files.write(folder.newFile("Mara Quill - Harbour Lights.lrc").toPath(), LYRICS.getBytes("UTF-8"));
        server = LyricsServerStandIn.start(folder.getRoot(), 0);
        // both services find the song, but their lyrics come back as an error page
        for (String path : new String[]{"/download", "/lyric/fcgi-bin/fcg_query_lyric_new.fcg"}) {
            server.removeContext(path);
            server.createContext(path, exchange -> {
                byte[] page = "<html><body>Service unavailable</body></html>".getBytes("UTF-8");
                // A 503 status with a fixed-length HTML body; the screen has to treat this body as
                // missing lyrics instead of showing it.
                exchange.sendResponseHeaders(503, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
        }
        System.setProperty("lyricsApi", "http://127.0.0.1:" + server.getAddress().getPort());
        FragmentActivity activity = Robolectric.buildActivity(LrcOnlineActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.rvLyrics);
        ((EditText) activity.findViewById(R.id.etTitle)).setText("harbour lights");

        // Spinner positions 0 and 1 select the two lyric sources, and each pass repeats search,
        // open and check for one of them.
        for (int source = 0; source < 2; source++) {
            ((Spinner) activity.findViewById(R.id.sLrcSource)).setSelection(source);
            shadowOf(Looper.getMainLooper()).idle();
            // The old adapter is kept so the wait below ends only after the search has installed a
            // new one; otherwise the second pass would see the first pass's rows and go on at
            // once.
            RecyclerView.Adapter<?> earlier = results.getAdapter();
            activity.findViewById(R.id.ibSearch).performClick();
            Host.waitUntil(() -> results.getAdapter() != earlier && results.getChildCount() > 0);
            results.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Host.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("lrc_song_list") == null);
            ImageView got = results.getChildAt(0).findViewById(R.id.ivHaveBox);
            // After the failed load, the first row's ivHaveBox must show the ic_baseline_close_24
            // drawable.
            assertEquals(R.drawable.ic_baseline_close_24, shadowOf(got.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aSearchWithNoMatchOrNoServerListsNothingAndStopsLoading() throws Exception {
        // The served folder holds no .lrc file, so a search against this server matches nothing.
        server = LyricsServerStandIn.start(folder.getRoot(), 0);
        // The second pass points lyricsApi at this port, where the test starts no server.
        int closedPort = Host.freePort();
        FragmentActivity activity = Robolectric.buildActivity(LrcOnlineActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.rvLyrics);
        ((EditText) activity.findViewById(R.id.etTitle)).setText("harbour lights");

        // The first address answers with no match and the second cannot be reached; in both cases
        // the loading fragment must close and no rows may be shown.
        for (String api : new String[]{"http://127.0.0.1:" + server.getAddress().getPort(), "http://127.0.0.1:" + closedPort}) {
            // The property changes after the screen is built, so this test relies on the screen
            // reading it again for every search.
            System.setProperty("lyricsApi", api);
            activity.findViewById(R.id.ibSearch).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Host.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("lrc_song_list") == null);
            assertEquals(0, results.getChildCount());
        }
    }
}
