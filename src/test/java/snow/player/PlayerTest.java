/*
 * Exercises the player through a PlayerClient connected to a started AppPlayerService, with
 * ShadowMediaPlayer behind empty mp3 files whose durations are registered in advance. Time is
 * simulated: idle drains the main looper and idleFor advances its clock, so progress and song ends
 * are checked to the millisecond. setUp starts the service, registers three 10 s songs a, b and c,
 * and connects; play(position) then sets them as a playlist and starts it. The tests cover
 * pausing, skipping around the ends, playlist replacement, play modes, the sleep timer, view-model
 * fields, state after a restart, and skipping songs that fail.
 */
package snow.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import snow.music.Host;
import snow.music.service.AppPlayerService;
import snow.music.util.PlayerUtil;
import snow.player.audio.MusicItem;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.playlist.Playlist;
import snow.player.util.SharedUtil;
import snow.player.widget.WidgetMsg;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppPlayerService service;
    private MusicItem a, b, c;
    private PlayerClient client;

    @Before
    public void setUp() throws IOException {
        service = Host.startService(AppPlayerService.class);
        a = song("a", 10000);
        b = song("b", 10000);
        c = song("c", 10000);
        client = connect();
    }

    /**
     * An empty file in the folder, which ShadowMediaPlayer plays for durationMs.
     */
    private MusicItem song(String title, int durationMs) throws IOException {
        File file = folder.newFile(title + ".mp3");
        // The second MediaInfo argument is the preparation delay; 0 makes the song ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return new MusicItem.Builder().setTitle(title).setArtist("artist " + title)
                .setDuration(durationMs).setUri(file.getPath()).build();
    }

    private PlayerClient connect() {
        PlayerClient playerClient = PlayerClient.newInstance(app, AppPlayerService.class);
        playerClient.connect();
        // Idling lets the connection to the service complete before the client is used.
        idle();
        return playerClient;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void play(int position) {
        // The last argument starts playback as soon as the playlist is set.
        client.setPlaylist(new Playlist.Builder().append(a).append(b).append(c).build(), position, true);
        idle();
    }

    private void failToLoad(MusicItem musicItem) {
        // Loading this source will now throw, so the player sees the song fail.
        ShadowMediaPlayer.addException(DataSource.toDataSource(musicItem.getUri()), new IOException("bad file"));
    }

    @Test
    public void playsAPlaylistAndPauses() {
        play(0);
        assertEquals(PlaybackState.PLAYING, client.getPlaybackState());
        assertEquals(a, client.getPlayingMusicItem());
        // What the service tells the widget; the widget echoes AppPlayerService.isPlay from
        // broadcasts that go out on WidgetMsg's thread and reach it later
        assertTrue(WidgetMsg.isPlay);

        // Two seconds play, and the two seconds after the pause must not add to the progress,
        // which stays at 2000.
        idleFor(2000);
        client.pause();
        idleFor(2000);
        assertEquals(PlaybackState.PAUSED, client.getPlaybackState());
        assertEquals(2000, client.getPlayProgress());
        assertFalse(WidgetMsg.isPlay);
    }

    @Test
    public void skipsToNextAndPreviousAroundTheEnds() {
        play(0);
        // Previous from the first song wraps round to the last one, c.
        client.skipToPrevious();
        idle();
        assertEquals(c, client.getPlayingMusicItem());
        // Two nexts from c go to a and then b, so the position is 1.
        client.skipToNext();
        client.skipToNext();
        idle();
        assertEquals(1, client.getPlayPosition());
        assertTrue(client.isPlaying());
    }

    @Test
    public void aShorterPlaylistReplacesTheOneThatPlaysALaterSong() {
        PlayerViewModel viewModel = new PlayerViewModel();
        viewModel.init(app, client);
        // Plays c at position 2; the one-song playlist below has no position 2, so a must play and
        // the view model's title must follow.
        play(2);
        client.setPlaylist(new Playlist.Builder().append(a).build(), 0, true);
        idle();

        assertEquals(a, client.getPlayingMusicItem());
        assertEquals("a", viewModel.getTitle().getValue());
    }

    @Test
    public void playTappedAgainWhileTheSongLoadsDoesNotLoadItAnew() throws IOException {
        File slow = folder.newFile("slow.mp3");
        // This song takes 500 ms to prepare, so at 400 ms it is still loading when play is tapped
        // again; by 600 ms it must be playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(slow.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 500));
        client.setPlaylist(new Playlist.Builder().append(new MusicItem.Builder().setUri(slow.getPath()).build()).build(), 0, true);
        idleFor(400);
        client.play();
        idleFor(200);

        assertTrue(client.isPlaying());
    }

    @Test
    public void playModesDecideWhatFollowsASong() {
        client.setPlayMode(PlayMode.LOOP);
        play(0);
        // LOOP restarts the same 10 s song, so 10500 ms ends at position 0 with 500 ms played.
        idleFor(10500);
        assertEquals(0, client.getPlayPosition());
        assertEquals(500, client.getPlayProgress());

        client.setPlayMode(PlayMode.PLAYLIST_LOOP);
        // c plays from position 2, and PLAYLIST_LOOP wraps to 0 when it ends.
        client.playPause(2);
        idleFor(10500);
        assertEquals(0, client.getPlayPosition());

        client.setPlayMode(PlayMode.SHUFFLE);
        for (int i = 0; i < 5; i++) {
            int before = client.getPlayPosition();
            // Each 10 s advance crosses one song end; shuffle must pick another position within
            // the three songs.
            idleFor(10000);
            assertNotEquals(before, client.getPlayPosition());
            assertTrue(client.getPlayPosition() < 3);
        }
    }

    @Test
    public void sleepTimerWaitsForTheSongToEnd() {
        client.setWaitPlayComplete(true);
        play(0);
        // The timer fires at 1 s, but with waiting turned on the pause comes only at the song's
        // end, and the position stays on a.
        client.startSleepTimer(1000, SleepTimer.TimeoutAction.PAUSE);
        idleFor(2000);
        assertTrue(client.isPlaying());

        idleFor(8500);
        assertEquals(PlaybackState.PAUSED, client.getPlaybackState());
        assertEquals(0, client.getPlayPosition());
    }

    @Test
    public void viewModelShowsTheNextSong() {
        PlayerViewModel viewModel = new PlayerViewModel();
        PlayerUtil.initPlayerViewModel(app, viewModel, AppPlayerService.class);
        idle();
        PlayerClient viewModelClient = viewModel.getPlayerClient();
        // A second init on the same view model must keep the client created by the first.
        PlayerUtil.initPlayerViewModel(app, viewModel, AppPlayerService.class);
        assertEquals(viewModelClient, viewModel.getPlayerClient());

        play(0);
        assertEquals("b", viewModel.getNextSong().getValue());
    }

    @Test
    public void stateSurvivesARestart() {
        play(1);
        client.seekTo(3000);
        idle();
        client.setPlayMode(PlayMode.SHUFFLE);
        client.pause();
        // onDestroy is called directly, so whatever the service keeps must already be saved for
        // the new instance to read.
        service.onDestroy();

        Host.startService(AppPlayerService.class);
        PlayerClient restarted = connect();
        assertEquals(3, restarted.getPlaylistSize());
        assertEquals("b", restarted.getPlayingMusicItem().getTitle());
        assertEquals(3000, restarted.getPlayProgress());
        assertEquals(PlayMode.SHUFFLE, restarted.getPlayMode());
        restarted.play();
        idle();
        // Play resumes at the restored 3000 ms rather than from the start.
        assertEquals(3000, restarted.getPlayProgress());
        assertTrue(restarted.isPlaying());
    }

    @Test
    public void aSongThatFailsIsSkipped() {
        List<PlaybackState> states = new ArrayList<>();
        // The listener records every playback state in order.
        client.addOnPlaybackStateChangeListener(states::add);
        failToLoad(a);
        play(0);

        // a fails, which gives ERROR, and the player moves on to b, which gives PLAYING.
        assertEquals(List.of(PlaybackState.ERROR, PlaybackState.PLAYING), states);
        assertEquals(b, client.getPlayingMusicItem());
    }

    @Test
    public void skippingStopsWhenEverySongFailsOrWhenTurnedOff() {
        failToLoad(a);
        failToLoad(b);
        failToLoad(c);
        // From 0 the player skips through b to c; once c also fails it stops there in ERROR.
        play(0);
        assertEquals(PlaybackState.ERROR, client.getPlaybackState());
        assertEquals(2, client.getPlayPosition());

        // commit writes the preference at once, so the service reads it on the next skip.
        app.getSharedPreferences(SharedUtil.SPF_NAME, Context.MODE_PRIVATE).edit().putBoolean("songError_isNextSong", false).commit();
        client.skipToNext();
        idle();
        // Next from c wraps to a, which fails; with skipping turned off the player stays on it in
        // ERROR.
        assertEquals(0, client.getPlayPosition());
        assertEquals(PlaybackState.ERROR, client.getPlaybackState());
    }
}
