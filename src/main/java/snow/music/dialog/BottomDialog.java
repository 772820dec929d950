package snow.music.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import per.goweii.burred.Blurred;
import snow.music.R;

/**
 * A dialog that rises from the bottom of the screen, full width. Subclasses fill it in
 * onInitDialog.
 */
public abstract class BottomDialog extends AppCompatDialogFragment {
    protected Blurred mBlurred;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields set by a Builder are lost when Android re-creates the dialog; such a dialog goes.
        if (savedInstanceState != null && !keepOnRestarted()) {
            // Showing is turned off before the dismiss, so the fragment does not build a dialog
            // from fields that were lost.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), R.style.BottomDialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT width makes the dialog span the screen; WRAP_CONTENT keeps it only as
            // tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialogTransition);
        }
        onInitDialog(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Set again because the window's size can be reset when the dialog is shown, which
            // happens after onCreateDialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Called from onCreateDialog after the window's gravity, size and animation are set, and
     * before the dialog is returned.
     */
    protected abstract void onInitDialog(AppCompatDialog dialog);

    /**
     * Whether the dialog stays when Android re-creates it from saved state.
     */
    protected boolean keepOnRestarted() {
        return true;
    }
}
