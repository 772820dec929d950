package snow.music.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;

import snow.music.R;

/**
 * Bottom dialog with a title, a message and two buttons. Either button dismisses the dialog, then
 * calls its listener. The Builder may get the application context: it only reads strings.
 */
public class MessageDialog extends BottomDialog {
    private String mTitle;
    private String mMessage;
    private String mPositiveText;
    private String mNegativeText;
    /**
     * 0 means no colour was chosen, so the layout's colour stays; a colour int of 0 (fully
     * transparent) can therefore never be applied.
     */
    private int mPositiveTextColor;
    private boolean mHideNegativeButton;
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;
    /**
     * Set in onInitDialog; while it is still null, setMessage only stores the text.
     */
    private TextView tvMessage;

    @Override
    protected void onInitDialog(AppCompatDialog dialog) {
        dialog.setContentView(R.layout.dialog_message);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvMessage = dialog.findViewById(R.id.tvMessage);
        Button btnNegative = dialog.findViewById(R.id.btnNegative);
        Button btnPositive = dialog.findViewById(R.id.btnPositive);
        Objects.requireNonNull(tvTitle);
        Objects.requireNonNull(tvMessage);
        Objects.requireNonNull(btnNegative);
        Objects.requireNonNull(btnPositive);

        // An empty title hides its view.
        if (mTitle.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        tvMessage.setText(mMessage);
        btnPositive.setText(mPositiveText);
        btnNegative.setText(mNegativeText);
        // 0 keeps the layout's colour.
        if (mPositiveTextColor != 0) {
            btnPositive.setTextColor(mPositiveTextColor);
        }
        if (mHideNegativeButton) {
            btnNegative.setVisibility(View.GONE);
        }
        btnPositive.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so each button closes it even when
            // no listener is set.
            dismiss();
            if (mPositiveListener != null) {
                // The listener receives the AppCompatDialog and BUTTON_POSITIVE, in the form
                // DialogInterface.OnClickListener expects.
                mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        btnNegative.setOnClickListener(v -> {
            dismiss();
            if (mNegativeListener != null) {
                mNegativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    /**
     * Changes the message, also of a dialog on screen.
     */
    public void setMessage(String message) {
        mMessage = message;
        // Before onInitDialog, only the field changes; onInitDialog then shows the stored text.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    @Override
    protected boolean keepOnRestarted() {
        // Text, colour and listeners come only from the Builder and are not saved, so a re-created
        // dialog would hold null fields; it is dismissed instead.
        return false;
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle = "";
        private String mMessage = "";
        private String mPositiveText;
        private String mNegativeText;
        private int mPositiveTextColor;
        private boolean mHideNegativeButton;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(@NonNull Context context) {
            mContext = Objects.requireNonNull(context);
            // Default button texts, replaced by setPositiveButton and setNegativeButton.
            mPositiveText = context.getString(R.string.message_dialog_positive_text);
            mNegativeText = context.getString(R.string.message_dialog_negative_text);
        }

        public Builder setTitle(@NonNull String title) {
            mTitle = Objects.requireNonNull(title);
            return this;
        }

        public Builder setTitle(@StringRes int titleId) {
            return setTitle(mContext.getString(titleId));
        }

        public Builder setMessage(@NonNull String message) {
            mMessage = Objects.requireNonNull(message);
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            return setMessage(mContext.getString(messageId));
        }

        public Builder setPositiveButton(@NonNull String text, DialogInterface.OnClickListener listener) {
            mPositiveText = Objects.requireNonNull(text);
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(textId), listener);
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getString(textId);
            mNegativeListener = listener;
            return this;
        }

        /**
         * Changes only the listener; the button keeps its current text.
         */
        public Builder setPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButtonClickListener(DialogInterface.OnClickListener listener) {
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveTextColor(@ColorInt int color) {
            mPositiveTextColor = color;
            return this;
        }

        /**
         * A hidden negative button still has its listener set, but it can no longer be tapped.
         */
        public Builder setHideNegativeButton(boolean hide) {
            mHideNegativeButton = hide;
            return this;
        }

        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog();
            dialog.mTitle = mTitle;
            dialog.mMessage = mMessage;
            dialog.mPositiveText = mPositiveText;
            dialog.mNegativeText = mNegativeText;
            dialog.mPositiveTextColor = mPositiveTextColor;
            dialog.mHideNegativeButton = mHideNegativeButton;
            dialog.mPositiveListener = mPositiveListener;
            dialog.mNegativeListener = mNegativeListener;
            return dialog;
        }
    }
}
