/*
 * A themed progress dialog that inflates its own layout and, in onCreate, applies the title,
 * message, cancel text and progress mode stored earlier by the setters. Mode, title and cancel
 * settings only take effect if set before the dialog is first shown. setMessage and setProgress
 * also update views that already exist. In progress mode a determinate bar is shown; otherwise an
 * animated bar replaces it, and the button row appears only when a cancel listener was registered.
 */
package snow.music.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import snow.music.R;

public class MyProgress extends ProgressDialog {
    TextView tv_title,tv_message;
    Button btn_cancel;
    ProgressBar pbProgress;//圆环进度，普通
    ProgressBar animProgress;//圆环进度，动画
    LinearLayout ll_btn;
    String title;
    String message;
    String cancel;
    /**
     * Read both in onCreate to pick a bar and inside the posted progress updates; the default
     * false means the animated bar.
     */
    boolean isShowProgress=false;//是否显示进度

    /**
     * Checked once in onCreate: null hides the whole button row.
     */
    public MyDialog.onCancelOnclickListener cancelOnclickListener;

    public interface onCancelOnclickListener{
        void onCancelClick();
    }

    public MyProgress(Activity context) {
        super(context, R.style.MyDialog);
    }

    public MyProgress(Activity context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        init();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnclickListener!=null){
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
        // The two bars are mutually exclusive, so exactly one is visible.
        if (isShowProgress){
            pbProgress.setVisibility(View.VISIBLE);
            animProgress.setVisibility(View.GONE);
        }else {
            pbProgress.setVisibility(View.GONE);
            animProgress.setVisibility(View.VISIBLE);
        }
        // With no message in progress mode the view is kept but emptied, so later percentage text
        // from setMessage(int) has somewhere to show; in animated mode it is hidden.
        if (message!=null){
            tv_message.setText(message);
        }else {
            if (isShowProgress){
                tv_message.setText("");
            }else {
                tv_message.setVisibility(View.GONE);
            }
        }

        if (title!=null){
            tv_title.setText(title);
        }

        if (cancel!=null){
            btn_cancel.setText(cancel);
        }

        if (cancelOnclickListener==null){
            ll_btn.setVisibility(View.GONE);
        }

        // The back key cannot cancel the dialog, so it stays until the caller closes it.
        setCancelable(false);
    }

    private void init() {
        tv_title=findViewById(R.id.tv_title);
        tv_message=findViewById(R.id.tv_message);
        btn_cancel=findViewById(R.id.btn_cancel);
        ll_btn=findViewById(R.id.ll_btn);
        pbProgress=findViewById(R.id.pbProgress);
        animProgress=findViewById(R.id.animProgress);
    }

    /**
     * 设置是否显示进度
     * @param showProgress
     */
    public void setShowProgress(boolean showProgress) {
        this.isShowProgress = showProgress;
    }

    public void setTitle(String title) {
        this.title=title;
    }

    /**
     * Stores the text for onCreate and also updates the view directly if it already exists.
     */
    public void setMessage(String message) {
        this.message=message;
        if (tv_message!=null){
            tv_message.setText(message);
        }
    }

    /**
     * Formats a percentage, e.g. 42 becomes "42%"; nothing is stored, so a call before onCreate is
     * lost.
     */
    public void setMessage(int prog){
        if (tv_message!=null){
            tv_message.setText(prog+"%");
        }
    }

    @Override
    public void setProgress(final int value) {
        // Posted to the bar's message queue so this may be called from any thread. Before onCreate
        // there is no bar yet, and nothing is set.
        if (pbProgress == null) return;
        pbProgress.post(new Runnable() {
            @Override
            public void run() {
                // Mode is re-checked when the runnable runs, so in animated mode the value is
                // ignored.
                if (isShowProgress&&pbProgress!=null){
                    pbProgress.setProgress(value);
                }
            }
        });
    }

    /**
     * 设置进度
     * @param value
     * @param animate
     */
    public void setProgress(final int value, final boolean animate){
        if (!isShowProgress || pbProgress == null) return;
        pbProgress.post(new Runnable() {
            @Override
            public void run() {
                // The animated overload of ProgressBar.setProgress exists from API 24, so on older
                // devices this update does nothing.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N&&pbProgress!=null){
                    pbProgress.setProgress(value,animate);
                }
            }
        });
    }

    /**
     * Call before showing; the text and listener are only applied in onCreate.
     */
    public void setCancelOnclickListener(String text,MyDialog.onCancelOnclickListener cancelOnclickListener) {
        this.cancel = text;
        this.cancelOnclickListener=cancelOnclickListener;
    }
}
