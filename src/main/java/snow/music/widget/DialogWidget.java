package snow.music.widget;

import android.app.Activity;
import android.app.AlertDialog;

import snow.music.R;

/**
 * Dialogs that screens share.
 */
public class DialogWidget {

    /**
     * Tells the user how the system's or the screen's sound reaches the other device.
     */
    public static void showToSystemDialog(Activity activity) {
        // The done button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_wireless_audio)
                .setMessage(R.string.sound_source_tips)
                .setPositiveButton(R.string.done, null)
                .show();
    }
}
