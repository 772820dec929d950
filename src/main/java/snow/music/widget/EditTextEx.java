/*
 * An AppCompatEditText with no behaviour of its own; its only constructor takes attributes, so it
 * is made by inflating a layout.
 */
package snow.music.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search screen's input field.
 */
public class EditTextEx extends AppCompatEditText {

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
