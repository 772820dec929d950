package snow.music.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * Height in pixels of the navigation bar at the bottom of the screen: the display's full
     * height less the height left to apps.
     */
    public static int getBottomStatusHeight(Context context) {
        // Only the default display is measured.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // For example, a real height of 2400 and a usable height of 2280 give 120. The result is 0
        // when the system leaves the whole height to apps.
        return real.heightPixels - usable.heightPixels;
    }
}
