package snow.music;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import snow.music.service.WifiAudioService;
import snow.music.store.MusicStore;
import snow.player.util.SharedUtil;
import snow.music.util.NightModeUtil;

public class App extends Application {
    /**
     * Set at the start of onCreate, so getContext returns null until the application has been
     * created.
     */
    private static App app;

    /**
     * The application, for code that has no context of its own.
     */
    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before MusicStore.init and the service start, so code they run can already use
        // getContext.
        app = this;
        MusicStore.init(this);
        // The LAN-audio server starts with the app when its self-start switch is on
        if (SharedUtil.getBoolean(this, SharedUtil.IS_WIFI_AUDIO_SELF_START, SharedUtil.IS_WIFI_AUDIO_SELF_START_DEFAULT)) {
            startService(new Intent(this, WifiAudioService.class));
        }
        NightModeUtil.applyNightMode(this);
    }
}
