/*
 * Draws the audio spectrum as vertical bars, one for each spectrum entry, using the rect, paint
 * and data it inherits from AudioVisualizeView. handleAttr picks the bar layout, and drawChild
 * sizes the stroke and then draws one line per entry.
 */
package snow.music.visualizer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import snow.music.R;
import snow.music.visualizer.AudioVisualizeView;

/**
 * 柱状图音频解析视觉效果。
 */
public class SingleVisualizeView extends AudioVisualizeView
{
    //显示方向
    private int mOrientation;

    public SingleVisualizeView(Context context)
    {
        super(context);
    }

    public SingleVisualizeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SingleVisualizeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 使用TypedArray从attrs中取得attrs.xml中的自定义属性值
     * @param typedArray 自定义属性集合
     */
    @Override
    protected void handleAttr(TypedArray typedArray)
    {
        // Defaults to 1 when the attribute is absent. drawChild handles only 1 and 2, so any other
        // value draws no bars.
        mOrientation = typedArray.getInteger(R.styleable.AudioVisualizeView_visualize_orientation, 1);
    }

    /**
     * 绘制子布局
     */
    @Override
    protected void drawChild(Canvas canvas)
    {
        // The stroke width shares out the width left after the margins. With a width of 1000, 10
        // bars and a margin of 10, the first branch gives (1000 - 9*10)/10 = 91 and the second
        // gives (1000 - 11*10)/10 = 89.
        if (sWidth >= 1080)
        {
            mStrokeWidth = (mRect.width() - (mSpectrumCount - 1) * mItemMargin) / mSpectrumCount;
        }else
        {
            mStrokeWidth = (mRect.width() - (mSpectrumCount + 1) * mItemMargin) / mSpectrumCount;
        }
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mSpectrumCount; i++)
        {
            switch (mOrientation)
            {
                case 1:
                    // Bar i sits at x = width*i/count, so i = 3 of 10 in a 1000-wide rect lands at
                    // 300. The bar runs from y = 2*height to height + 50 - value*20, so a value of
                    // 2 ends at height + 10.
                    canvas.drawLine(mRect.width() * i / mSpectrumCount, mRect.height() * 2f, mRect.width() * i / mSpectrumCount, mRect.height() + 50f - mRawAudioBytes[i] * 20f, mPaint);
                    break;
                case 2: //基线
                    // Bars grow from a baseline at half height, so a value of 3 reaches 2 + 30
                    // pixels past it.
                    canvas.drawLine(mRect.width() * i / mSpectrumCount, mRect.height()/2f, mRect.width() * i / mSpectrumCount, mRect.height()/2f + 2 + mRawAudioBytes[i] * 10f, mPaint);
                    break;
            }

        }
    }
}
