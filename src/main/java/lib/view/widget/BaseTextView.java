/*
 * An AppCompat text view base with only the three-argument constructor. Subclasses inflated from
 * XML must therefore declare their own two-argument constructor and pass a style attribute down.
 */
package lib.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the app's own text widgets (ResendTextView) build on: an AppCompat text view, so
 * tinting and the app's fonts apply to them as to every other label.
 */
public class BaseTextView extends AppCompatTextView {
    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
