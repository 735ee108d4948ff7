/*
 * A NumberPicker whose formatter pads each value to two digits, with getCurrentItem and a String
 * overload of setValue added for callers.
 */
package app.ui.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A number wheel for one part of a clock time, hours or minutes, shown with two digits. The quiz's
 * time page reads the chosen number and sets the question's default from its text ("08").
 */
public class ClockPartPicker extends NumberPicker {

    public ClockPartPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(value -> String.format("%02d", value));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setValue(String value) {
        // Integer.parseInt reads "08" as 8, so the padded text round-trips; non-numeric text
        // throws NumberFormatException.
        setValue(Integer.parseInt(value));
    }
}
