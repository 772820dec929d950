package snow.music.wedge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls when it is too long: the marquee of a TextView runs only while
 * it has the focus, so this one always reports it.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Claims the focus without taking it from other views. The marquee also needs ellipsize
        // set to marquee on a single line.
        return true;
    }
}
