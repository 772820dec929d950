/*
 * Draws audio spectrum bars radiating out from a circle, using the centre, paint, bar count,
 * margin, amplitude ratio and data array kept by the AudioVisualizeView parent. drawChild first
 * strokes a hairline ring, then draws one radial line per spectrum value whose length grows with
 * that value.
 */
package snow.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircleVisualizeView extends AudioVisualizeView {


    public CircleVisualizeView(Context context) {
        super(context);
    }

    public CircleVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleVisualizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void handleAttr(TypedArray typedArray) {

    }

    @Override
    protected void drawChild(Canvas canvas) {
        // An sWidth below 1 falls back to 720, giving a radius of 720 / 2.6 ≈ 276.9.
        float times = sWidth < 1 ? 720 : sWidth;
        float radius = (float) (times / 2.6);
        float multiple = 1;
        // Each bar's stroke is half its share of the circumference left after the gaps; e.g.
        // radius 276.9, 64 bars, margin 2: (1739.8 − 126) / 64 × 0.5 ≈ 12.6.
        mStrokeWidth = (float) (
                (
                        2 * Math.PI * radius
                                - (mSpectrumCount - 1) * mItemMargin
                ) / mSpectrumCount * 0.5
        );

        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke width 0 gives a one pixel hairline ring whatever the canvas scale.
        mPaint.setStrokeWidth(0);
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);

        mPath.moveTo(0, centerY);

        // Bar i points at (i + 1) × 360 / count degrees, with sine on x and cosine on y, so the
        // last bar lies straight below the centre. It starts half a stroke outside the ring and
        // extends mSpectrumRatio times its value further out, so the data array must hold at least
        // mSpectrumCount entries.
        for (int i = 0; i < mSpectrumCount; i++) {
            double angle = (360.0 / mSpectrumCount) * multiple * (i + 1);
            double startX = centerX + (radius + mStrokeWidth / 2) * Math.sin(Math.toRadians(angle));
            double startY = centerY + (radius + mStrokeWidth / 2) * Math.cos(Math.toRadians(angle));

            double stopX = centerX
                    + (
                    radius
                            + mStrokeWidth / 2
                            + mSpectrumRatio * mRawAudioBytes[i]
            ) * Math.sin(Math.toRadians(angle));

            double stopY = centerY
                    + (
                    radius
                            + mStrokeWidth / 2
                            + mSpectrumRatio * mRawAudioBytes[i]
            ) * Math.cos(Math.toRadians(angle));

            canvas.drawLine(
                    (float) startX,
                    (float) startY,
                    (float) stopX,
                    (float) stopY,
                    mPaint
            );
        }
    }
}
