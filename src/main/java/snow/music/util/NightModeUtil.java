package snow.music.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import snow.player.util.SharedUtil;

/**
 * The app's night mode: stored in the "song" preferences and applied through AppCompatDelegate.
 */
public final class NightModeUtil {
    private static final String KEY_NIGHT_MODE = "night_mode";

    private NightModeUtil() {
        // No instances: only static methods are used.
        throw new AssertionError();
    }

    public enum Mode {
        NIGHT_FOLLOW_SYSTEM,
        NIGHT_NO,
        NIGHT_YES
    }

    public static Mode getNightMode(Context context) {
        // Stored as the ordinal, so reordering Mode changes what stored values mean. A stored
        // value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return Mode.values()[SharedUtil.getInt(context, KEY_NIGHT_MODE, Mode.NIGHT_FOLLOW_SYSTEM.ordinal())];
    }

    /**
     * Stores the mode and applies it to every screen.
     */
    public static void setNightMode(Context context, Mode mode) {
        SharedUtil.putInt(context, KEY_NIGHT_MODE, mode.ordinal());
        applyNightMode(context);
    }

    /**
     * Applies the stored mode; the app calls it when it starts.
     */
    public static void applyNightMode(Context context) {
        switch (getNightMode(context)) {
            case NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            // Also covers NIGHT_FOLLOW_SYSTEM.
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }
}
