/*
 * Draws a circular spectrum: spokes on a ring, coloured by a sweep gradient, plus a centre circle
 * whose radius follows one frequency value. onFftDataCapture keeps the newest FFT array, updates
 * audioFrequency and audioShock, publishes audioShock to PlayerViewModel, and requests a redraw.
 * drawChild then reads those inherited fields to build and stroke the path.
 */
package snow.music.visualizer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import snow.music.R;
import snow.music.visualizer.AudioVisualizeView;
import snow.player.lifecycle.PlayerViewModel;

public class WebMusicView extends AudioVisualizeView
{
    private float mInnerRadius = 0f;
    private float mOuterRadius = 0f;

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
    public void onFftDataCapture(float[] parseData)
    {
        // When visualization is off, the data, the shared audioShock value and the screen all keep
        // their last state.
        if(!isVisualizationEnabled)
            return;
        mRawAudioBytes = parseData;
        for (int i = 0; i < mSpectrumCount; i++)
        {
            // audioFrequency is set only when mSpectrumCount is at least 2. After the loop,
            // audioShock holds the last entry read, mRawAudioBytes[mSpectrumCount - 1], and that
            // value is what PlayerViewModel receives.
            if (i == 1){
                audioFrequency = mRawAudioBytes[1];
            }
            audioShock = mRawAudioBytes[i];
            PlayerViewModel.audioShock = audioShock;
        }
        invalidate();
    }

    /**
     * 使用TypedArray从attrs中取得attrs.xml中的自定义属性值
     * @param typedArray 自定义属性集合
     */
    @Override
    protected void handleAttr(TypedArray typedArray)
    {

    }

    /**
     * 绘制子布局
     */
    @Override
    protected void drawChild(Canvas canvas)
    {
        // The base ring radius is width / 2.6. If sWidth is below 1, 720 is used instead, giving
        // about 276.9; an sWidth of 1080 gives about 415.4.
        float radius=(float)((sWidth<1?720f:sWidth)/2.6);

        float dw = canvas.getWidth();
        float dh = canvas.getHeight();
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        int[] colors = new int[]{
            getResources().getColor(R.color.visualize_1),getResources().getColor(R.color.visualize_2),
            getResources().getColor(R.color.visualize_3),getResources().getColor(R.color.visualize_4),
            getResources().getColor(R.color.visualize_5),getResources().getColor(R.color.visualize_6),
            getResources().getColor(R.color.visualize_7),getResources().getColor(R.color.visualize_8),
            getResources().getColor(R.color.visualize_9),getResources().getColor(R.color.visualize_10),
        };
        // Ten resource colours are placed at evenly spaced stops from 0 to 0.9 around the canvas
        // centre, so each colour covers a tenth of the turn.
        SweepGradient sweepGradient = new SweepGradient(dw / 2f, dh / 2f,
                colors, new float[]{0f, 0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f, 0.8f, 0.9f});
        mPaint.setShader(sweepGradient);
        //drawALine
        for(int i =0; i<360; i++) {
            // Each value pushes its spoke both inward and outward. A value of 10 spans from radius
            // - 20 to radius + 20.
            mInnerRadius = radius - (mRawAudioBytes[i] * 2f);
            mOuterRadius = radius + (mRawAudioBytes[i] * 2f);
            // The angle is i*2/110*π, so i = 55 gives π and i = 110 gives a full turn; the 360
            // spokes wind about 3.3 times around the ring. Using x = r*sin and y = -r*cos puts
            // angle 0 straight above the centre.
            mPath.moveTo((float) (mInnerRadius * Math.sin(i * 2F / 110 * Math.PI) + dw / 2), (float) -Math.cos(i * 2F / 110 * Math.PI) * mInnerRadius + dh / 2);
            mPath.lineTo((float) (mOuterRadius * Math.sin(i * 2F / 110 * Math.PI) + dw / 2), (float) -Math.cos(i * 2F / 110 * Math.PI) * mOuterRadius + dh / 2);
        }
        // Stroke style outlines the centre circle as a ring, and it is needed for the spoke
        // segments to show, since they enclose no area.
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(dw / 2, dh / 2, (audioFrequency * 3F), mPaint);
        canvas.drawPath(mPath, mPaint);
        // The path is cleared after drawing, so each frame starts empty instead of adding to the
        // spokes of earlier frames.
        mPath.reset();
    }

    @Override
    protected void init()
    {
        super.init();
    }
}
