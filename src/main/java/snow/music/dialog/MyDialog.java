/*
 * A Dialog subclass that shows the dialog_my layout with an optional icon, title, message and up
 * to two buttons, each reporting its click to its own callback. The setters only store values.
 * onCreate, which Dialog runs once when it is first created, reads them all and builds the views,
 * so everything must be set before the first show(). Parts left unset are hidden rather than shown
 * empty, and neither button dismisses the dialog itself.
 */
package snow.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import snow.music.R;

public class MyDialog extends Dialog {

    onDefineOnclickListener defineOnclickListener;
    onCancelOnclickListener cancelOnclickListener;
    String message, define, title, cancel;
    TextView tv_title, tv_message;
    Button btn_cancel, btn_define;
    ImageView iv_icon;
    /**
     * -1 marks no icon. A resource id here makes onCreate show the image; otherwise the ImageView
     * is set to GONE.
     */
    private int icon= -1;
    private boolean define_hide =false;
    /**
     * -1 marks no colour change, so the layout's title colour is kept.
     */
    private int titleColor= -1;

    //自定义style只需传参
    public MyDialog(Activity context, int id) {
        super(context, id);

    }

    public MyDialog(Context context) {
        super(context);
    }

    private void initView() {
        tv_title =  findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        btn_cancel =  findViewById(R.id.btn_cancel);
        btn_define = findViewById(R.id.btn_define);
        iv_icon = findViewById(R.id.iv_icon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        initView();
        //为按钮的点击事件添加接口,并传参

        btn_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defineOnclickListener != null) {
                    defineOnclickListener.onDefineClick();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });

        if (icon!=-1){
            iv_icon.setImageResource(icon);
        }else {
            iv_icon.setVisibility(View.GONE);
        }
        // A null message hides the text view instead of leaving an empty gap, and the title below
        // follows the same rule.
        if (message!=null){
            tv_message.setText(message);
        }else {
            tv_message.setVisibility(View.GONE);
        }
        if(define!=null){
            btn_define.setText(define);
        }
        if(title!=null){
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }
        if(cancel!=null){
            btn_cancel.setText(cancel);
        }

        // A button appears only if it has a listener. A label without a listener still leaves the
        // button hidden, while a listener with a null label keeps the layout's text.
        if (defineOnclickListener==null){
            btn_define.setVisibility(View.GONE);
        }

        if (cancelOnclickListener==null){
            btn_cancel.setVisibility(View.GONE);
        }
        if (titleColor!= -1){
            tv_title.setTextColor(titleColor);
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike ExitDialog, a null label here overwrites an earlier one.
     */
    public void setDefineOnclickListener(String define, onDefineOnclickListener onDefineOnclickListener) {
        this.define = define;
        this.defineOnclickListener = onDefineOnclickListener;
    }

    public void setCancelOnclickListener(String cancel, onCancelOnclickListener cancelOnclickListener) {
        this.cancel = cancel;
        this.cancelOnclickListener = cancelOnclickListener;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public interface onDefineOnclickListener {
        void onDefineClick();
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }
}
