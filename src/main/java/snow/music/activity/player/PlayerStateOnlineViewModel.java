package snow.music.activity.player;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The player state of the screens that play another device's songs: the player screen's
 * (play mode, keep screen on, play/pause), and whether the keep-screen-on value that the screen
 * restores when it opens is shown without its toast.
 */
public class PlayerStateOnlineViewModel extends PlayerStateViewModel {
    /**
     * Set before the screen restores keep-screen-on and read by consumeIgnoreKeepScreenOnToast;
     * false by default.
     */
    private boolean mIgnoreKeepScreenOnToast;

    public PlayerStateOnlineViewModel(@NonNull Application application) {
        super(application);
    }

    public void setIgnoreKeepScreenOnToast(boolean ignore) {
        mIgnoreKeepScreenOnToast = ignore;
    }

    /**
     * True once after setIgnoreKeepScreenOnToast(true).
     */
    public boolean consumeIgnoreKeepScreenOnToast() {
        boolean ignore = mIgnoreKeepScreenOnToast;
        // Cleared on read, so a second call returns false until it is set again.
        mIgnoreKeepScreenOnToast = false;
        return ignore;
    }
}
