package snow.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import snow.music.service.AppPlayerService;
import snow.player.audio.MusicItem;

/**
 * Hosts the player service under Robolectric as the system would.
 */
public final class PlayerHost {
    private PlayerHost() {
    }

    /**
     * Creates the service and hands its binder to bindService callers.
     */
    public static ServiceController<AppPlayerService> startService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<AppPlayerService> controller = Robolectric.buildService(AppPlayerService.class).create();
        AppPlayerService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppPlayerService.class),
                service.onBind(new Intent(app, AppPlayerService.class)));
        return controller;
    }

    public static PlayerClient connect() {
        PlayerClient client = PlayerClient.newInstance(RuntimeEnvironment.getApplication(), AppPlayerService.class);
        client.connect();
        idle();
        return client;
    }

    /**
     * A song file in dir, which ShadowMediaPlayer plays for durationMs.
     */
    public static MusicItem song(File dir, String title, int durationMs) throws IOException {
        File file = new File(dir, title + ".mp3");
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return new MusicItem.Builder().setTitle(title).setArtist("artist " + title)
                .setDuration(durationMs).setUri(file.getPath()).build();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
