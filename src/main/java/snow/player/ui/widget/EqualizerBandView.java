/*
 * Shows one vertical slider per band and turns drags into band levels. setBands sets the labels
 * and the range and zeroes every level. A touch picks its band from x on ACTION_DOWN, and each
 * down or move then maps y to a clamped, rounded level. Only a level that differs from the current
 * one is stored through setBandLevel and reported to the listener. Any other action ends the drag.
 */
package snow.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The equalizer's bands as vertical sliders side by side, each between the lowest and highest
 * level the effect allows, with its frequency below. Dragging a slider sets its band's level, and
 * the listener hears each change.
 */
public class EqualizerBandView extends View {

    public interface OnBandLevelChangeListener {
        void onBandLevelChanged(int band, int level);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private String[] mLabels = new String[0];
    private int[] mLevels = new int[0];
    private int mMinLevel;
    private int mMaxLevel = 1;
    /**
     * -1 means no band is being dragged.
     */
    private int mTouchBand = -1;
    private OnBandLevelChangeListener mListener;

    public EqualizerBandView(Context context) {
        this(context, null);
    }

    public EqualizerBandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * One slider per label, all at level 0, each taking minLevel to maxLevel.
     */
    public void setBands(String[] labels, int minLevel, int maxLevel) {
        mLabels = labels;
        mLevels = new int[labels.length];
        mMinLevel = minLevel;
        mMaxLevel = maxLevel;
        invalidate();
    }

    public void setBandLevel(int band, int level) {
        // band must lie from 0 to the band count minus one.
        mLevels[band] = level;
        invalidate();
    }

    public int[] getBandLevels() {
        // A copy, so callers cannot change the view's levels.
        return mLevels.clone();
    }

    public void setOnBandLevelChangeListener(OnBandLevelChangeListener listener) {
        mListener = listener;
    }

    private float top() {
        // 12 dp above the track leaves room for the 9 dp knob at the highest level.
        return 12 * mDensity;
    }

    private float bottom() {
        // 28 dp below the track holds the label, whose baseline sits 8 dp from the bottom.
        return getHeight() - 28 * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnWidth = (float) getWidth() / Math.max(1, mLevels.length);
        for (int band = 0; band < mLevels.length; band++) {
            float x = columnWidth * (band + 0.5f);
            mPaint.setStrokeWidth(4 * mDensity);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(x, top(), x, bottom(), mPaint);
            // Level mMinLevel lands on bottom() and mMaxLevel on top().
            float y = bottom() - (bottom() - top()) * (mLevels[band] - mMinLevel) / (mMaxLevel - mMinLevel);
            mPaint.setColor(isEnabled() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            canvas.drawLine(x, bottom(), x, y, mPaint);
            canvas.drawCircle(x, y, 9 * mDensity, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mLabels[band], x, getHeight() - 8 * mDensity, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mLevels.length == 0) {
            // Returning false leaves the touch unconsumed.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The column under x is the band: at width 500 with 5 bands, x 460 gives 4. The
                // min keeps x equal to the width on the last band.
                mTouchBand = Math.min(mLevels.length - 1, (int) (event.getX() * mLevels.length / getWidth()));
            // ACTION_DOWN falls through, so the first touch also sets a level.
            case MotionEvent.ACTION_MOVE:
                float fraction = (bottom() - event.getY()) / (bottom() - top());
                // At density 1 and height 300, top is 12 and bottom 272. A touch at y 142 gives
                // fraction 0.5, and with levels -1500 to 1500 that is level 0. Touches beyond
                // either end clamp to the range.
                int level = mMinLevel + Math.round(Math.max(0, Math.min(1, fraction)) * (mMaxLevel - mMinLevel));
                if (mTouchBand >= 0 && level != mLevels[mTouchBand]) {
                    setBandLevel(mTouchBand, level);
                    if (mListener != null) {
                        mListener.onBandLevelChanged(mTouchBand, level);
                    }
                }
                // Consuming the down event keeps the move events coming to this view.
                return true;
            default:
                mTouchBand = -1;
                return true;
        }
    }
}
