/*
 * Draws a 270° gauge arc coloured by a rotated sweep gradient, with a marker dot placed along it
 * by a 0–100 progress value. setHeartProgress animates the "progress" property from 0 to the given
 * value over two seconds, and setProgress stores a value and invalidates so onDraw repaints.
 * onSizeChanged must run before drawing because it sets the size, centre and shader that drawArc
 * and drawPoint read. Arc and dot are inset by the stroke plus dot border widths so both stay
 * inside the bounds.
 */
package snow.music.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class HeartDashBoardView
    extends View {

    //圆弧开始的角度
    private static final float START_ANGLE = 135;
    //圆弧最大的角度
    private static final float MAX_ANGLE = 270;
    //view的宽和高
    private float width, height;
    //画弧形的画笔
    private Paint paint;
    //画弧形小圆点的画笔
    private Paint pointPaint;
    //view中心点位置x,y坐标值
    private float centerX, centerY;
    //当前进度
    private float progress = 0;
    //圆弧的宽度
    private int lineWidth = dp2px(8);
    //小圆点的宽度
    private int pointWidth = dp2px(2);

    /**
     * Built in onSizeChanged around the view centre and installed as the arc paint's shader, so
     * the arc colour follows the angle.
     */
    private SweepGradient sweepGradient;

    private ObjectAnimator animator;

    /**
     * All constructors end here. lineWidth and pointWidth are already set by their field
     * initialisers before this body runs. paint strokes the arc with round ends, while pointPaint
     * starts as the white outline for the marker.
     */
    public HeartDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);



        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineWidth);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        //小圆点的描边
        pointPaint.setStrokeWidth(pointWidth);
    }

    public HeartDashBoardView(Context context) {
        this(context, null);
    }

    public HeartDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置动画属性值的方法
    private void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    //开启动画
    public void setHeartProgress(float pro){
        // The animation always starts from 0, so each call restarts the dot at the arc start
        // rather than at the current progress.
        animator = ObjectAnimator.ofFloat(this, "progress", 0, pro);
        animator.setDuration(2000);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();

    }

    /**
     * With no positions array, the nine colours are spread evenly round the sweep. The first two
     * are equal, so cyan covers the first band, including the arc start at 135°.
     */
    private int colors[] = new int[]{
            Color.parseColor("#09F5E6"),
            Color.parseColor("#09F5E6"),
            Color.parseColor("#23F2A4"),
            Color.parseColor("#40EF59"),
            Color.parseColor("#7EED26"),
            Color.parseColor("#B7EC15"),
            Color.parseColor("#FFE300"),
            Color.parseColor("#FF0B00"),
            Color.parseColor("#FF0000")
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            width = getWidth();
            height = getHeight();
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            // A SweepGradient starts at 3 o'clock. Rotating it 90° about the centre moves the
            // start to 6 o'clock, inside the gap between the arc's end at 45° and its start at
            // 135°. As a result, the colours run once from cyan to red along the arc without
            // wrapping.
            sweepGradient = new SweepGradient(centerX, centerY, colors, null);
            Matrix matrix = new Matrix();
            matrix.setRotate(90f, centerX, centerY);
            sweepGradient.setLocalMatrix(matrix);
            paint.setShader(sweepGradient);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画圆弧
        drawArc(canvas);

        //画小圆点
        drawPoint(canvas);
    }

    private void drawArc(Canvas canvas) {
        // e.g. at density 2, lineWidth 16 plus pointWidth 4 insets the arc 20 px from each edge.
        int offset = lineWidth + pointWidth;
        canvas.drawArc(offset, offset, width - offset, height - offset, START_ANGLE,
                MAX_ANGLE,false, paint);
    }

    private void drawPoint(Canvas canvas) {
        Path path = new Path();
        // Progress is a percentage of the 270° sweep: 50 gives 135°, so the partial arc ends at
        // 270°, the top of the gauge.
        float angle = MAX_ANGLE * progress / 100;
        int offset = lineWidth + pointWidth;
        path.addArc(offset, offset, width - offset, height - offset, START_ANGLE,
                angle);
        PathMeasure measure = new PathMeasure(path, false);

        float[] pos = new float[2];
        // The marker is centred on the point one pixel short of the partial arc's end.
        measure.getPosTan(measure.getLength() - 1, pos, null);

        // The marker is drawn twice, as a fill and then a white outline of pointWidth, both with
        // radius lineWidth − pointWidth. pointPaint is restored to a white stroke after each draw.
        pointPaint.setColor(Color.parseColor("#FF7968"));
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(pos[0], pos[1], lineWidth - pointWidth, pointPaint);

        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(pos[0], pos[1], lineWidth - pointWidth, pointPaint);
    }


    /**
     * dip转为px
     */
    public int dp2px(float dpValue) {
        // Uses the system display density rather than the view's context, so it works in field
        // initialisers. Adding 0.5 before truncating rounds the result, e.g. 8 dp at density 2.75:
        // 22 + 0.5 = 22.5 → 22.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
