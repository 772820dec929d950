package snow.music.visualizer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import snow.music.visualizer.AudioVisualizeView;

/**
 * Histogram of the spectrum: mSpectrumCount bars across the view's width, each rising from the
 * bottom by its band's magnitude times mSpectrumRatio, up to the view's height.
 */
public class HistogramView extends AudioVisualizeView {

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void handleAttr(TypedArray typedArray) {
    }

    @Override
    protected void drawChild(Canvas canvas) {
        // Never more bars than there are bands in the spectrum.
        int count = Math.min(mSpectrumCount, mRawAudioBytes.length);
        // For example, a width of 600 with 60 bars gives a step of 10 pixels.
        float step = mRect.width() / count;
        // With a 4-pixel margin, that step of 10 gives 6-pixel bars. The width never drops below
        // 1, so bars stay visible when the margin is as wide as the step.
        mStrokeWidth = Math.max(1, step - mItemMargin);
        for (int i = 0; i < count; i++) {
            float left = mRect.left + step * i;
            // Capped, so a loud band cannot draw above the top edge.
            drawBar(canvas, left, Math.min(mRawAudioBytes[i] * mSpectrumRatio, mRect.height()));
        }
    }

    /**
     * Draws one bar of the given height standing on the bottom edge.
     */
    protected void drawBar(Canvas canvas, float left, float height) {
        canvas.drawRect(left, mRect.bottom - height, left + mStrokeWidth, mRect.bottom, mPaint);
    }
}
