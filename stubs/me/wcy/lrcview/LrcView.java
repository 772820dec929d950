package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the lyrics view library, which no registry here serves: parses LRC text
 * ("[mm:ss.xx]line", several time tags a line allowed), draws the line of the current time in the
 * middle with its neighbours, and the label while it has no lines. When draggable, a vertical drag
 * picks another line, and lifting the finger hands that line's time to the listener.
 */
public class LrcView extends View {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    public interface OnPlayClickListener {
        /**
         * @param time the time of the line dragged to, in ms
         */
        boolean onPlayClick(long time);
    }

    private final List<Long> mTimes = new ArrayList<>();
    private final List<String> mLines = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLabel = "";
    private int mCurrentLine;
    private boolean mDraggable;
    private OnPlayClickListener mOnPlayClickListener;
    private float mDownY;
    private int mDragLine = -1;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows the lyrics of lrcText, sorted by time, from the first line.
     */
    public void loadLrc(String lrcText) {
        mTimes.clear();
        mLines.clear();
        List<long[]> order = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (String line : (lrcText == null ? "" : lrcText).split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                long ms = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
                times.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000 + ms);
                end = matcher.end();
            }
            String text = line.substring(end).trim();
            for (long time : times) {
                order.add(new long[]{time, texts.size()});
                texts.add(text);
            }
        }
        Collections.sort(order, (a, b) -> Long.compare(a[0], b[0]));
        for (long[] entry : order) {
            mTimes.add(entry[0]);
            mLines.add(texts.get((int) entry[1]));
        }
        mCurrentLine = 0;
        invalidate();
    }

    /**
     * Moves to the last line that starts at or before time (ms).
     */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < mTimes.size() && mTimes.get(i) <= time; i++) {
            line = i;
        }
        if (line != mCurrentLine) {
            mCurrentLine = line;
            invalidate();
        }
    }

    /**
     * The text shown while there are no lyrics.
     */
    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    public void setDraggable(boolean draggable, OnPlayClickListener onPlayClickListener) {
        mDraggable = draggable;
        mOnPlayClickListener = onPlayClickListener;
    }

    private float lineHeight() {
        return mPaint.getTextSize() * 1.8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (mLines.isEmpty()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawText(mLabel, x, y, mPaint);
            return;
        }
        int current = mDragLine >= 0 ? mDragLine : mCurrentLine;
        for (int i = 0; i < mLines.size(); i++) {
            float lineY = y + (i - current) * lineHeight();
            if (lineY > 0 && lineY < getHeight()) {
                mPaint.setColor(i == current ? Color.WHITE : Color.LTGRAY);
                canvas.drawText(mLines.get(i), x, lineY, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDraggable || mLines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int lines = Math.round((mDownY - event.getY()) / lineHeight());
                mDragLine = Math.max(0, Math.min(mLines.size() - 1, mCurrentLine + lines));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragLine >= 0 && event.getAction() == MotionEvent.ACTION_UP && mOnPlayClickListener != null
                        && mOnPlayClickListener.onPlayClick(mTimes.get(mDragLine))) {
                    mCurrentLine = mDragLine;
                }
                mDragLine = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
