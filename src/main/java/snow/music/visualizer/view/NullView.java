package snow.music.visualizer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import snow.music.visualizer.AudioVisualizeView;

/**
 * A visualizer that draws nothing: it only keeps the shared levels (audioShock, audioFrequency)
 * up to date for the features that follow the music.
 */
public class NullView extends AudioVisualizeView {

    public NullView(Context context) {
        super(context);
    }

    public NullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Has no attributes of its own.
     */
    @Override
    protected void handleAttr(TypedArray typedArray) {
    }

    /**
     * Still receives spectra through onFftDataCapture, which updates the levels, vibration and
     * torch before invalidating.
     */
    @Override
    protected void drawChild(Canvas canvas) {
    }
}
