/*
 * Lets this package's views extend the visualizer base under the same simple name; each
 * constructor passes its arguments unchanged to the matching base constructor.
 */
package snow.music.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The visualizer base, for the views of this package.
 */
public abstract class AudioVisualizeView extends snow.music.visualizer.AudioVisualizeView {

    public AudioVisualizeView(Context context) {
        super(context);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
