/*
 * Pre-draw listener that forwards each call to a LayoutPreDrawListener and always returns true,
 * whatever the inner listener returns.
 */
package app.playlist;

import android.view.ViewTreeObserver;

public final class PreDrawDelegate implements ViewTreeObserver.OnPreDrawListener {

    public final LayoutPreDrawListener listener;

    public PreDrawDelegate(LayoutPreDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onPreDraw() {
        listener.onPreDraw();
        return true;
    }
}
