/*
 * Keeps one Matrix for the picture. fit resets it so the whole picture is centred at 1x, and pinch
 * gestures scale it further around the fingers' focus point. mScale tracks the total zoom so that
 * it stays between 1x and 4x.
 */
package snow.music.activity.tag;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture fits the view and is zoomed with two fingers (1x to 4x).
 */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target scale is clamped to the range 1 to 4. For example, with mScale at 3.5
                // and a gesture factor of 1.5, the product 5.25 is clamped to 4, so the matrix
                // factor is 4 / 3.5, about 1.14.
                float scale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                float factor = scale / mScale;
                mScale = scale;
                // postScale adds to the existing matrix, which is why the relative factor is
                // applied and not the absolute scale.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is only known after layout; before that the width is 0 and fit leaves the
        // matrix alone.
        fit();
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        super.setImageBitmap(bm);
        // A new picture always starts unzoomed and centred.
        fit();
    }

    /**
     * Back to 1x: the whole picture centred in the view.
     */
    private void fit() {
        mScale = 1f;
        // With no drawable, or before layout, only mScale is reset.
        if (getDrawable() != null && getWidth() > 0) {
            mMatrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            setImageMatrix(mMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Returning true for every event keeps the view receiving the rest of the gesture.
        return true;
    }
}
