/*
 * Text view that is selected from construction and always reports focus, so behavior that depends
 * on focus or selection, such as marquee scrolling, runs without real focus.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FakeFocusTextView
    extends AppCompatTextView {
    public FakeFocusTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        setSelected(true);
    }

    @Override public boolean hasFocus() {
        return true;
    }
}
