/*
 * Paints a grey track and a progress arc under the centred label, blue when enabled and grey when
 * not; a touch in the gap below the sweep is consumed but leaves the progress unchanged.
 */
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the rotary knob library, which no registry here serves: a dial whose progress runs
 * from 0 to max over a 300 degree sweep that starts at the lower left. Touching or turning it
 * sets the progress from the angle of the finger, and the listener hears each change.
 */
public class Croller extends View {
    private static final float START_ANGLE = 120;
    private static final float SWEEP = 300;

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;
    private String mLabel = "";
    private OnProgressChangedListener mListener;

    /**
     * The library's own XML attributes, such as label and max, are not read here, so those values
     * must be set in code.
     */
    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        mMax = Math.max(1, max);
        setProgress(mProgress);
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(mMax, progress));
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(progress);
            }
        }
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, START_ANGLE, SWEEP, false, mPaint);
        mPaint.setColor(isEnabled() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
        canvas.drawArc(mOval, START_ANGLE, SWEEP * mProgress / mMax, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawText(mLabel, cx, cy + mPaint.getTextSize() / 3, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            float fromStart = (float) ((angle - START_ANGLE + 720) % 360);
            if (fromStart <= SWEEP) {
                setProgress(Math.round(fromStart / SWEEP * mMax));
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP;
    }
}
