/*
 * Wraps a plain Dialog around the inflated exit_dialog layout to show a title, a message and two
 * buttons whose clicks go to callbacks the caller supplies. Callers set texts and listeners first
 * and then call show(). show() sets the content view, shows the dialog, looks up the child views
 * and only then applies the stored texts and click handlers. Neither button closes the dialog by
 * itself, so a callback has to call cancel().
 */
package snow.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import snow.music.R;

public class ExitDialog {

    Context context;
    View view;
    Dialog dialog;
    onDefineOnclickListener defineOnclickListener;
    onCancelOnclickListener cancelOnclickListener;
    /**
     * Null means keep the text from the layout. These values are read only inside show(), so
     * changing them afterwards has no visible effect until show() runs again.
     */
    String message, define, title, cancel;

    TextView tv_title, tv_message;
    Button btn_cancel, btn_define;

    //自定义style只需传参
    public ExitDialog(Context context, int id) {
        dialog = new Dialog(context, id);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
    }

    public ExitDialog(Context context) {
        dialog = new Dialog(context, R.style.mydialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null, false);
    }

    public void show() {
        dialog.setContentView(view);
        dialog.show();
        // initView has to run before setView, because setView dereferences the four views that
        // initView fills in.
        initView();
        setView();
    }

    public void setCancelable(boolean b) {
        dialog.setCancelable(b);
    }
    protected void setView() {
        btn_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defineOnclickListener!=null){
                    defineOnclickListener.onDefineClick();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnclickListener!=null){
                    cancelOnclickListener.onCancelClick();
                }
            }
        });

        if (message != null) {
            tv_message.setText(message);
        }
        if (define != null) {
            btn_define.setText(define);
        }
        if (title != null) {
            tv_title.setText(title);
        }
        if (cancel != null) {
            btn_cancel.setText(cancel);
        }
    }

    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        tv_message =  view.findViewById(R.id.tv_message);
        btn_cancel =  view.findViewById(R.id.btn_cancel);
        btn_define =  view.findViewById(R.id.btn_define);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null label keeps the earlier label, but the listener is always replaced. Passing null for
     * the listener leaves the button shown with clicks doing nothing.
     */
    public void setDefineOnclickListener(String define,onDefineOnclickListener onDefineOnclickListener) {
        if (define!=null){
            this.define = define;
        }
        this.defineOnclickListener = onDefineOnclickListener;
    }
    public void setCancelOnclickListener(String cancel,onCancelOnclickListener cancelOnclickListener) {
        if (cancel!=null){
            this.cancel = cancel;
        }
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public void cancel() {
        if (dialog != null){
            dialog.cancel();
        }
    }

    public  interface onDefineOnclickListener {
        void onDefineClick();
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }
}
