/*
 * Draws radial spectrum bars around a circle of fixed radius and links their tips into a single
 * outline. drawChild reads the centre, bar count, margin, amplitude ratio and data array from the
 * AudioVisualizeView parent. It builds the outline in mPath while drawing the bars, then strokes
 * and resets it.
 */
package snow.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class NetVisualizeView extends AudioVisualizeView {
    public NetVisualizeView(Context context) {
        super(context);
    }

    public NetVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetVisualizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void handleAttr(TypedArray typedArray) {

    }

    @Override
    protected void drawChild(Canvas canvas) {
        // sWidth strictly between −1 and 1080 selects a 120 px radius; any other value selects
        // 170.
        float round = sWidth > -1 && sWidth < 1080 ? 120 : 170;
        // Bar width is π·r minus the gaps, divided by the bar count; e.g. r 170, 90 bars, margin
        // 2: (534.1 − 178) / 90 ≈ 3.96.
        mStrokeWidth = (float) (
                (
                        Math.PI * round
                                - (mSpectrumCount - 1) * mItemMargin
                ) / mSpectrumCount * 1
        );
        mPaint.setStyle(Paint.Style.STROKE);
        // The base circle is a fixed 2 px line, drawn before the bar width is applied.
        mPaint.setStrokeWidth(2);
        canvas.drawCircle(centerX, centerY, round, mPaint);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPath.moveTo(0, centerY);
        for (int i = 0; i < mSpectrumCount; i++) {
            // With 90 bars, bar 0 points 4° round from straight below the centre and the last bar
            // points straight down. Each bar reads mRawAudioBytes[i], so the array must cover
            // mSpectrumCount entries.
            double angle = (360.0 / mSpectrumCount) * 1 * (i + 1);
            double startX = centerX + (round + mStrokeWidth / 2) * Math.sin(Math.toRadians(angle));
            double startY = centerY + (round + mStrokeWidth / 2) * Math.cos(Math.toRadians(angle));
            double stopX = centerX
                    + (
                    round
                            + mStrokeWidth / 2
                            + mSpectrumRatio * mRawAudioBytes[i]
            ) * Math.sin(Math.toRadians(angle));
            double stopY = centerY
                    + (
                    round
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
            // The first iteration moves to bar 0's base. After that, each tip is joined in turn,
            // leaving an open outline.
            if (i == 0) mPath.moveTo((float) startX, (float) startY);
            mPath.lineTo((float) stopX, (float) stopY);
        }
        // Switching to stroke makes the outline a line of bar width rather than a filled shape.
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
        // Clears the outline so the next frame does not redraw this frame's segments.
        mPath.reset();
    }
}
