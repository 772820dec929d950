/*
 * A bottom progress dialog with a title, a message line, a progress bar and one optional button. A
 * Builder collects texts, a colour, a listener and an animation flag, and copies them into a new
 * dialog. onInitDialog inflates the layout and applies those values. The view references it keeps
 * stay null until that point, so setMessage and setProgress calls made earlier are silently
 * dropped. Progress updates are posted onto the progress bar, which lets callers send them from
 * any thread.
 */
package snow.music.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.google.common.base.Preconditions;

import java.util.Objects;

import snow.music.R;

public class MyProgressBottom extends BottomDialog {

    private String mTitle;
    private String mMessage;
    private String mBtnCancelText;
    private DialogInterface.OnClickListener mBtnCancelClickListener;
    private boolean mDisableEnterAnim;
    private int mBtnCancelTextColor;
    private TextView tvMessage;

    private ProgressBar pbProgress;

    @Override
    protected void onInitDialog(@NonNull final AppCompatDialog dialog) {
        dialog.setContentView(R.layout.dialog_progress_bottom);
        TextView tvDialogTitle = dialog.findViewById(R.id.tvTitle);
        tvMessage = dialog.findViewById(R.id.tvMessage);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        pbProgress = dialog.findViewById(R.id.pbProgress);

        Objects.requireNonNull(tvDialogTitle);
        Objects.requireNonNull(tvMessage);
        Objects.requireNonNull(btnCancel);

        // When built through Builder, mTitle and mMessage start as "" and are never null. An empty
        // string hides the view instead of showing a blank line.
        if (mTitle.equals("")){
            tvDialogTitle.setVisibility(View.GONE);
        }else {
            tvDialogTitle.setText(mTitle);
        }
        if (mMessage.equals("")){
            tvMessage.setVisibility(View.GONE);
        }else {
            tvMessage.setText(mMessage);
        }
        btnCancel.setText(mBtnCancelText);
        // 0 stands for no colour, so the layout's colour stays. Builder's default is colorPrimary,
        // so a built dialog normally applies that colour.
        if (mBtnCancelTextColor != 0){
            btnCancel.setTextColor(mBtnCancelTextColor);
        }
        // Without a listener the button is hidden entirely.
        if (mBtnCancelClickListener == null){
            btnCancel.setVisibility(View.GONE);
        }else {
            btnCancel.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, and the listener receives
                // BUTTON_POSITIVE as the button id.
                dismiss();
                if (mBtnCancelClickListener != null){
                    mBtnCancelClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }
        // With the flag set, the window uses a style without the enter animation. A missing window
        // skips this step.
        if (mDisableEnterAnim && dialog.getWindow() != null){
            dialog.getWindow().setWindowAnimations(R.style.BottomDialogTransition_NoEnterAnim);
        }
    }

    /**
     * 设置message
     */
    public void setMessage(int message){
        // This int overload formats a percentage: 42 becomes the text "42%".
        if (this.tvMessage != null){
            this.tvMessage.setText(message+"%");
        }
    }
    public void setMessage(String message){
        if (this.tvMessage != null){
            this.tvMessage.setText(message);
        }
    }

    /**
     * 设置进度
     */
    public void setProgress(int value){
        if (pbProgress != null) {
            // Posting defers the change to the UI thread, which is why callers on other threads
            // can use this method.
            pbProgress.post(new Runnable() {
                @Override
                public void run() {
                    pbProgress.setProgress(value);
                }
            });
        }
    }

    /**
     * 设置进度
     */
    public void setProgress(int value, boolean animate){
        if (pbProgress != null) {
            pbProgress.post(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void run() {
                    // Below API 24 (N) this does nothing at all, not even a plain setProgress
                    // without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pbProgress.setProgress(value,animate);
                    }
                }
            });
        }
    }

    @Override
    protected boolean keepOnRestarted() {
        return false;
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private String mBtnCancelText;
        private int mBtnCancelTextColor;
        private int mNegativeTextColor;
        private DialogInterface.OnClickListener mBtnCancelClickListener;
        private boolean mDisableEnterAnim;

        public Builder(@NonNull Context context) {
            Preconditions.checkNotNull(context);
            mContext = context;
            mTitle = "";
            mMessage = "";
            // The defaults are an empty title and message, both hidden, a button text from
            // message_dialog_positive_text and the colour colorPrimary. The button itself stays
            // hidden until a listener is given.
            mBtnCancelText = context.getString(R.string.message_dialog_positive_text);
            mBtnCancelTextColor = context.getResources().getColor(R.color.colorPrimary);
            mNegativeTextColor = context.getResources().getColor(R.color.colorText);
        }

        public Builder setTitle(@NonNull String title) {
            Preconditions.checkNotNull(title);
            mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }

        public Builder setMessage(@NonNull String message) {
            Preconditions.checkNotNull(message);
            mMessage = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        /**
         * Both overloads also replace the listener, so passing null hides the button again.
         */
        public Builder setBtnCancel(@NonNull String text, DialogInterface.OnClickListener listener) {
            mBtnCancelText = text;
            mBtnCancelClickListener = listener;
            return this;
        }

        public Builder setBtnCancel(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mBtnCancelText = mContext.getString(textId);
            mBtnCancelClickListener = listener;
            return this;
        }

        /**
         * Sets the same listener field as setBtnCancel and keeps the current label.
         */
        public Builder setPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
            mBtnCancelClickListener = listener;
            return this;
        }

        public Builder setBtnCancelTextColor(@ColorInt int color) {
            mBtnCancelTextColor = color;
            return this;
        }

        public Builder setNegativeTextColor(@ColorInt int color) {
            mNegativeTextColor = color;
            return this;
        }

        public Builder setDisableEnterAnim(boolean disableEnterAnim) {
            mDisableEnterAnim = disableEnterAnim;
            return this;
        }

        /**
         * Each call builds a fresh dialog from the builder's current values, so one builder can
         * produce several dialogs. Those dialogs share the same listener object.
         */
        public MyProgressBottom build() {
            MyProgressBottom dialog = new MyProgressBottom();
            dialog.mTitle = this.mTitle;
            dialog.mMessage = this.mMessage;
            dialog.mBtnCancelText = this.mBtnCancelText;
            dialog.mBtnCancelTextColor = this.mBtnCancelTextColor;
            dialog.mBtnCancelClickListener = this.mBtnCancelClickListener;
            dialog.mDisableEnterAnim = this.mDisableEnterAnim;
            return dialog;
        }
    }
}
