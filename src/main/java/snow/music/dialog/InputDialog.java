package snow.music.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for one line of text. The text is handed on only when the validator takes it; otherwise
 * the dialog stays open and the input shows the validator's hint.
 */
public final class InputDialog {

    /**
     * Decides whether an input may be taken, and tells the user why not.
     */
    public interface Validator {
        boolean isValid(String input);

        /**
         * Why the last input was refused.
         */
        String getInvalidateHint();
    }

    public interface OnInputConfirmListener {
        void onInputConfirmed(String input);
    }

    private InputDialog() {
    }

    public static AlertDialog show(Context context, int title, Validator validator, OnInputConfirmListener listener) {
        EditText etInput = new EditText(context);
        // A fixed id lets the EditText save and restore its text with the window's state.
        etInput.setId(android.R.id.edit);
        etInput.setSingleLine();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(etInput)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Set after show, so that a refused input leaves the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String input = etInput.getText().toString();
            if (!validator.isValid(input)) {
                etInput.setError(validator.getInvalidateHint());
                return;
            }
            // The dialog closes before the listener runs; the text is passed on exactly as typed,
            // untrimmed, and empty if the validator takes an empty input.
            dialog.dismiss();
            listener.onInputConfirmed(input);
        });
        return dialog;
    }
}
