/*
 * Smooth scroller whose two sizing hooks route through e and f, so a subclass changes alignment or
 * speed by overriding those. By default, e and f use the library's own maths.
 */
package m.u.a;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Adapter for androidx.recyclerview.widget.LinearSmoothScroller: subclasses override e and f, which
 * the real calculateDtToFit and calculateSpeedPerPixel call.
 */
public class LinearSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public LinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // A subclass's override of e must not call calculateDtToFit, or the two methods would call
        // each other until the stack overflows.
        return e(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
    }

    /** calculateDtToFit(int, int, int, int, int) */
    public int e(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // With SNAP_TO_START (-1) the result is boxStart - viewStart, so a view at 300 in a box
        // starting at 0 gives -300.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return f(displayMetrics);
    }

    /** calculateSpeedPerPixel(DisplayMetrics) */
    public float f(DisplayMetrics displayMetrics) {
        // Defaults to 25 ms per inch divided by densityDpi, about 0.052 ms per pixel at 480 dpi.
        return super.calculateSpeedPerPixel(displayMetrics);
    }
}
