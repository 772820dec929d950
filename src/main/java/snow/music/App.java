package snow.music;

import android.app.Application;

import snow.music.store.MusicStore;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MusicStore.init(this);
    }
}
