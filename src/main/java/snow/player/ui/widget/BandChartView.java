/*
 * Draws the equalizer curve as a single path through one point per band, each at the centre of an
 * equal-width column, over a light grey line at level 0. setBandLevels swaps in new levels and a
 * new range and asks for a redraw, and onDraw places every point with y(), which maps a level
 * linearly onto the view's height.
 */
package snow.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The equalizer's curve: the band levels joined by a line across the view, over a line at level
 * 0, the lowest level at the bottom and the highest at the top.
 */
public class BandChartView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int[] mLevels = new int[0];
    private int mMinLevel;
    /**
     * With the defaults 0 and 1, y() divides by 1 until setBandLevels supplies a range.
     */
    private int mMaxLevel = 1;

    public BandChartView(Context context) {
        this(context, null);
    }

    public BandChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setBandLevels(int[] levels, int minLevel, int maxLevel) {
        // The array is kept by reference, so later writes to it show at the next draw.
        mLevels = levels;
        mMinLevel = minLevel;
        mMaxLevel = maxLevel;
        invalidate();
    }

    private float y(int level) {
        // The margin of two stroke widths keeps the thick line inside the view; at height 100 and
        // stroke 3, with levels -1500 to 1500, level -1500 maps to 94, 1500 to 6 and 0 to 50.
        float margin = mPaint.getStrokeWidth() * 2;
        return getHeight() - margin - (getHeight() - 2 * margin) * (level - mMinLevel) / (mMaxLevel - mMinLevel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y(0), getWidth(), y(0), mPaint);
        mPath.reset();
        // The max with 1 avoids dividing by zero when there are no levels, in which case the path
        // stays empty.
        float columnWidth = (float) getWidth() / Math.max(1, mLevels.length);
        for (int band = 0; band < mLevels.length; band++) {
            float x = columnWidth * (band + 0.5f);
            if (band == 0) {
                mPath.moveTo(x, y(mLevels[band]));
            } else {
                mPath.lineTo(x, y(mLevels[band]));
            }
        }
        mPaint.setColor(isEnabled() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
        canvas.drawPath(mPath, mPaint);
    }
}
