package snow.music.activity.setting;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import snow.music.App;
import snow.music.util.NightModeUtil;
import snow.player.lifecycle.PlayerViewModel;
import snow.player.util.SharedUtil;

/**
 * The settings that the settings screens share: playing along with other apps and the night
 * mode, both kept in the "song" preferences.
 */
public class SettingViewModel extends ViewModel {
    /**
     * Preference key; renaming it loses the choice stored on existing installs.
     */
    private static final String KEY_PLAY_WITH_OTHER_APP = "play_with_other_app";

    private final MutableLiveData<Boolean> mPlayWithOtherApp = new MutableLiveData<>();
    private final MutableLiveData<NightModeUtil.Mode> mNightMode = new MutableLiveData<>();
    private PlayerViewModel mPlayerViewModel;

    /**
     * Loads the stored values; a second call on the same instance changes nothing.
     */
    public void init(PlayerViewModel playerViewModel) {
        if (mPlayerViewModel != null) {
            return;
        }
        mPlayerViewModel = playerViewModel;
        Context context = App.getContext();
        // Defaults to false when nothing has been stored.
        mPlayWithOtherApp.setValue(SharedUtil.getBoolean(context, KEY_PLAY_WITH_OTHER_APP, false));
        mNightMode.setValue(NightModeUtil.getNightMode(context));
    }

    public LiveData<Boolean> getPlayWithOtherApp() {
        return mPlayWithOtherApp;
    }

    /**
     * Writes the preference, updates the screen, then tells the player. It needs init first,
     * because it uses mPlayerViewModel.
     */
    public void setPlayWithOtherApp(boolean playWithOtherApp) {
        SharedUtil.putBoolean(App.getContext(), KEY_PLAY_WITH_OTHER_APP, playWithOtherApp);
        mPlayWithOtherApp.setValue(playWithOtherApp);
        mPlayerViewModel.getPlayerClient().setPlayWithOtherApp(playWithOtherApp);
    }

    public LiveData<NightModeUtil.Mode> getNightMode() {
        return mNightMode;
    }

    /**
     * Stores and applies the mode; the mode already set is left alone, so the screen's observer
     * and its rows' listener do not call each other without end.
     */
    public void setNightMode(NightModeUtil.Mode mode) {
        if (mode == mNightMode.getValue()) {
            return;
        }
        mNightMode.setValue(mode);
        NightModeUtil.setNightMode(App.getContext(), mode);
    }
}
