package net.arvin.selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the picture-picker library, which no registry here serves: opens
 * {@link SelectorActivity}, where the user picks one picture file, and returns its path to the
 * caller's onActivityResult in the string-list extra {@link #KEY_BACK_PICTURES}.
 */
public final class SelectorHelper {
    public static final String KEY_BACK_PICTURES = "key_back_pictures";

    private SelectorHelper() {
    }

    /**
     * The two options (false in the app's only call) are not offered by the stand-in.
     */
    public static void selectPicture(Activity activity, boolean option1, boolean option2, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectorActivity.class), requestCode);
    }
}
