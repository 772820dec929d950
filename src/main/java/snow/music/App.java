package snow.music;

import android.app.Application;
import android.content.Context;

import snow.music.store.MusicStore;
import snow.music.util.NightModeUtil;

public class App extends Application {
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
        app = this;
        MusicStore.init(this);
        NightModeUtil.applyNightMode(this);
    }
}
