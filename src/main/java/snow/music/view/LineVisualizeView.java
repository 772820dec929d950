/*
 * Draws the captured audio values as a waveform of connected line segments. onFftDataCapture
 * stores each new array, copies values into audioShock and PlayerViewModel.audioShock, and
 * requests a redraw. drawChild then maps each value to a height and joins neighbours with lines
 * whose thickness is a fraction of the view height.
 */
package snow.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import snow.player.lifecycle.PlayerViewModel;

public class LineVisualizeView extends AudioVisualizeView {
    private float[] points;
    private float strokeWidth = .005f;

    public LineVisualizeView(Context context) {
        super(context);
    }

    public LineVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineVisualizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps 1–10 to 0.005–0.05 of the view height in steps of 0.005. Values above 10 clamp to about
     * 0.05 and values below 1 to 0.005; e.g. 4 → 0.02, giving 10 px lines in a 500 px tall view.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (strokeWidth > 10) {
            this.strokeWidth = 0.049999997f;
        } else if (strokeWidth < 1) {
            this.strokeWidth = 0.005f;
        } else {
            this.strokeWidth = strokeWidth * .005f;
        }
    }

    @Override
    protected void handleAttr(TypedArray typedArray) {

    }

    @Override
    public void onFftDataCapture(float[] parseData) {
        if (!isVisualizationEnabled) {
            return;
        }
        mRawAudioBytes = parseData;
        // Each pass overwrites the same two fields, so only the value at index mSpectrumCount − 1
        // remains after the loop.
        for (int i = 0; i < mSpectrumCount; i++) {
            PlayerViewModel.audioShock = audioShock = mRawAudioBytes[i];
        }
        //重绘View
        invalidate();
    }


    @Override
    protected void drawChild(Canvas canvas) {
        if (mRawAudioBytes != null) {

            // Holds four floats (x0, y0, x1, y1) per segment and is reused unless too short for
            // the current array.
            if (points == null || points.length < mRawAudioBytes.length * 4) {
                points = new float[mRawAudioBytes.length * 4];
            }

            mPaint.setStrokeWidth(getHeight() * strokeWidth);
            // The layout rectangle is 4.5× wider and 1.5× taller than the view, so the waveform's
            // midline sits at 0.75 of the view height.
            mRect.set(0, 0, getWidth() * 4.5f, getHeight() * 1.5f);

            for (int i = 0; i < mRawAudioBytes.length - 1; i++) {
                points[i * 4] = mRect.width() * i / (mRawAudioBytes.length - 1);

                // Adding 128 and casting to byte wraps the value: 10 → 138 → −118, and 0 → 128 →
                // −128. The result, −128 to 127, is scaled to ±height / 3 around the midline.
                points[i * 4 + 1] = mRect.height() / 2
                        + ((byte) ((int) (mRawAudioBytes[i] + 128)))
                        * (mRect.height() / 3) / 128;

                points[i * 4 + 2] = mRect.width() * (i + 1) / (mRawAudioBytes.length - 1);

                points[i * 4 + 3] = mRect.height() / 2
                        + ((byte) ((int) (mRawAudioBytes[i + 1] + 128)))
                        * (mRect.height() / 3) / 128;
            }

            canvas.drawLines(points, mPaint);
        }
    }
}
