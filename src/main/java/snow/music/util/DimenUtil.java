/*
 * Converts a dimension resource id to whole pixels through the given Resources, throwing at once
 * if Resources is null.
 */
package snow.music.util;

import android.content.res.Resources;

import com.google.common.base.Preconditions;

public final class DimenUtil {
    private DimenUtil() {
        throw new AssertionError();
    }

    public static int getDimenPx(Resources resources, int dimenRes) {
        Preconditions.checkNotNull(resources);
        return resources.getDimensionPixelSize(dimenRes);
    }
}
