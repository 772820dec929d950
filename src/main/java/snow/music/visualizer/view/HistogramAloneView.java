package snow.music.visualizer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The histogram for a screen that shows it alone, filling its area: each bar grows from the
 * middle line up and down by half its height.
 */
public class HistogramAloneView extends HistogramView {

    public HistogramAloneView(Context context) {
        super(context);
    }

    public HistogramAloneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistogramAloneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawBar(Canvas canvas, float left, float height) {
        // Centred on centerY. HistogramView caps the height at the view's height, so the bar stays
        // inside the view.
        canvas.drawRect(left, centerY - height / 2, left + mStrokeWidth, centerY + height / 2, mPaint);
    }
}
