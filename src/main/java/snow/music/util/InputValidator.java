/*
 * Checks a music list title typed into an input dialog, rejecting empty or already used names and
 * keeping the matching hint string for the dialog to show.
 */
package snow.music.util;

import android.content.Context;

import snow.music.R;
import snow.music.dialog.InputDialog;
import snow.music.store.MusicStore;

public class InputValidator implements InputDialog.Validator {
    private final Context mContext;
    private String mInvalidateHint;

    public InputValidator(Context context) {
        mContext = context;
    }

    @Override
    public boolean isValid(String input) {
        if(input == null || input.isEmpty()) {
            mInvalidateHint = mContext.getString(R.string.hint_please_input_music_list_title);
            return false;
        }
        if(MusicStore.getInstance().isNameExists(input)) {
            mInvalidateHint = mContext.getString(R.string.hint_music_list_name_exists);
            return false;
        }
        return true;
    }

    @Override
    public String getInvalidateHint() {
        return mInvalidateHint;
    }
}
