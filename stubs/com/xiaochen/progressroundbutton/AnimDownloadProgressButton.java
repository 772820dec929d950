package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AnimDownloadProgressButton library, which no registry here serves: a button
 * that shows its label (the text last set) on green in state 0, and in state 1 on a pale blue
 * track that a blue bar fills as far as the progress (0 to 100) has come.
 */
public class AnimDownloadProgressButton extends TextView {
    private final Paint paint = new Paint();
    private int state;
    private float progress;

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setProgressText(String text, float progress) {
        setProgress(progress);
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(state == 1 ? 0xFFE1F5FE : 0xFF81C784);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (state == 1) {
            paint.setColor(0xFF4FC3F7);
            canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
