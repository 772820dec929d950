package snow.music.activity.util;

import android.content.Context;
import android.content.res.Configuration;

public class AddressUtil {

    /**
     * Whether the app now shows its night (dark) theme.
     */
    public static boolean isDarkThemeCurrentlyActive(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
