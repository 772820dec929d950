/*
 * Draws a ring of radial spectrum bars around a fixed-radius circle and joins the bar tips into
 * one outline. drawChild uses the parent's centre, bar count, margin, amplitude ratio and data
 * array. It clears mPath at the end so the next frame starts a fresh outline.
 */
package snow.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class MyVisualizeView extends AudioVisualizeView {
    public MyVisualizeView(Context context) {
        super(context);
    }

    public MyVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVisualizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void handleAttr(TypedArray typedArray) {

    }

    @Override
    protected void drawChild(Canvas canvas) {
        // The radius is 120 when sWidth is strictly between −1 and 1080, and 170 otherwise.
        float round = sWidth > -1 && sWidth < 1080 ? 120 : 170;
        float lineWidth = 2.0f;
        // The half circumference π·r minus the gaps is split among the bars; e.g. r 120, 60 bars,
        // margin 1: (377.0 − 59) / 60 ≈ 5.3.
        mStrokeWidth = (float) (
                (
                        Math.PI * round
                                - (mSpectrumCount - 1) * mItemMargin
                ) / mSpectrumCount * 1
        );
        mPaint.setStyle(Paint.Style.STROKE);
        // The base circle uses a fixed 2 px stroke, separate from the bar width set next.
        mPaint.setStrokeWidth(lineWidth);
        canvas.drawCircle(centerX, centerY, round, mPaint);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPath.moveTo(0, centerY);
        for (int i = 0; i < mSpectrumCount; i++) {
            // Bar i points at (i + 1) × 360 / count degrees, with sine on x and cosine on y, and
            // reaches mSpectrumRatio times its value beyond the ring. The data array therefore
            // needs at least mSpectrumCount entries.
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
            // The outline starts at the first bar's base and then steps through every tip in
            // order, without closing back to the start.
            if (i == 0) mPath.moveTo((float) startX, (float) startY);
            mPath.lineTo((float) stopX, (float) stopY);
        }
        // The outline is stroked after the loop with mStrokeWidth, the same width as the bars.
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
        // Without this reset, the segments would pile up across frames, because each frame appends
        // to the same mPath.
        mPath.reset();
    }
}
