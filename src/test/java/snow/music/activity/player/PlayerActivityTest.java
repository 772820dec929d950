package snow.music.activity.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import snow.music.Host;
import snow.music.R;
import snow.music.activity.navigation.NavigationActivity;
import snow.music.service.AppPlayerService;
import snow.music.service.suspendedwindow.FloatVisualizeWindowService;
import snow.player.PlayerClient;
import snow.player.playlist.Playlist;
import snow.player.util.MusicItemUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    private PlayerClient playerClient;

    @Before
    public void playThreeSongs() throws Exception {
        Host.makeSongs(folder.getRoot());
        Host.serveMusicFolder(folder.getRoot());
        Host.startService(AppPlayerService.class);
        Host.startService(FloatVisualizeWindowService.class);
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        playerClient = PlayerClient.newInstance(application, AppPlayerService.class);
        playerClient.connect();
        idle();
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
        Activity launcher = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        launcher.findViewById(R.id.tvTitle).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        idle();
        return player;
    }

    @Test
    public void openedFromTheLauncherItFollowsThePlayingSongAndItsControlsPlayPauseAndSkip() {
        PlayerActivity player = openFromLauncher();
        assertEquals("Dawn Chorus", text(player, R.id.tvTitle));
        assertEquals("The Early Birds", text(player, R.id.tvArtist));
        assertEquals("00:04", text(player, R.id.tvTextDuration));
        assertEquals("1/3", text(player, R.id.total));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(player, R.id.tvTextProgress));

        player.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertFalse(playerClient.isPlaying());
        player.findViewById(R.id.btnPlayPause).performClick();
        idle();
        assertTrue(playerClient.isPlaying());

        player.findViewById(R.id.ib_next).performClick();
        idle();
        assertEquals("Harbour Lights", text(player, R.id.tvTitle));
        assertEquals("2/3", text(player, R.id.total));
        player.findViewById(R.id.ib_previous).performClick();
        idle();
        assertEquals("Dawn Chorus", text(player, R.id.tvTitle));
    }
}
