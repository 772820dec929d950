/*
 * Draws a ring of short radial strokes whose length follows the captured audio values, plus a
 * centre circle sized by one value, all painted through a sweep gradient of ten colour resources.
 * onFftDataCapture stores each array, records index 1 as audioFrequency, copies values into
 * audioShock and PlayerViewModel.audioShock, then requests a redraw. drawChild reads that state.
 */
package snow.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import snow.music.R;
import snow.player.lifecycle.PlayerViewModel;

public class WebMusicView extends AudioVisualizeView {

    /**
     * Recomputed for each stroke inside drawChild and only meaningful during a draw.
     */
    private float mInnerRadius, mOuterRadius;

    public WebMusicView(Context context) {
        super(context);
    }

    public WebMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFftDataCapture(float[] parseData) {
        if (!isVisualizationEnabled) {
            return;
        }
        mRawAudioBytes = parseData;
        // audioFrequency takes index 1 and later sets the centre circle radius. audioShock ends
        // with the value at index mSpectrumCount − 1, because each pass overwrites it.
        for (int i=0; i<mSpectrumCount; i++) {
            if (i == 1) {
                audioFrequency = mRawAudioBytes[1];
            }
            PlayerViewModel.audioShock = audioShock = mRawAudioBytes[i];
        }
        //重绘View
        invalidate();
    }

    @Override
    protected void handleAttr(TypedArray typedArray) {

    }

    @Override
    protected void drawChild(Canvas canvas) {

        // An sWidth below 1 falls back to 720, giving a ring radius of 720 / 2.6 ≈ 276.9.
        float times = sWidth < 1 ? 720 : sWidth;
        float round = (float) (times / 2.6);
        float x1, x2;
        float rWidth = canvas.getWidth();
        float rHeight = canvas.getHeight();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        // The colours are placed at stops 0, 0.1, …, 0.9 round a gradient centred on the canvas,
        // starting at 3 o'clock.
        int[] colors={
                getResources().getColor(R.color.visualize_1),
                getResources().getColor(R.color.visualize_2),
                getResources().getColor(R.color.visualize_3),
                getResources().getColor(R.color.visualize_4),
                getResources().getColor(R.color.visualize_5),
                getResources().getColor(R.color.visualize_6),
                getResources().getColor(R.color.visualize_7),
                getResources().getColor(R.color.visualize_8),
                getResources().getColor(R.color.visualize_9),
                getResources().getColor(R.color.visualize_10)
        };
        float[] positions={0, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f};
        SweepGradient sweepGradient = new SweepGradient(rWidth / 2, rHeight / 2, colors, positions);
        mPaint.setShader(sweepGradient);
        // Indices 0–359 are read whatever mSpectrumCount is, so the array needs at least 360
        // entries. Stroke i lies at i·π/55 radians clockwise from straight up, so directions
        // repeat every 110 indices and the 360 strokes wrap the ring about 3.3 times. Each stroke
        // runs from round − 2v to round + 2v, a length of 4v.
        for (int i=0; i<360; i++) {
            x1 = mRawAudioBytes[i] * 2;
            x2 = mRawAudioBytes[i] * 2;
            mInnerRadius = round - x1;
            mOuterRadius = round + x2;
            mPath.moveTo((float) (rWidth / 2 + (mInnerRadius) * Math.sin(i * 2 / 110f * Math.PI)), rHeight / 2 - (mInnerRadius) * (float) Math.cos(i * 2 / 110f * Math.PI));
            mPath.lineTo((float) (rWidth / 2 + (mOuterRadius) * Math.sin(i * 2 / 110f * Math.PI)), rHeight / 2 - (mOuterRadius) * (float) Math.cos(i * 2 / 110f * Math.PI));
        }
        //圆环颜色渐变
        mPaint.setStyle(Paint.Style.STROKE);
        // The centre circle's radius is three times audioFrequency, e.g. 20 → 60 px. It uses the
        // same gradient stroke as the spokes.
        canvas.drawCircle(rWidth / 2, rHeight / 2, audioFrequency * 3, mPaint);
        canvas.drawPath(mPath, mPaint);
        // Clears the spokes so the next frame rebuilds them from fresh data.
        mPath.reset();
    }

    @Override
    protected void init() {
        super.init();
    }
}
