/*
 * Forwards pre-draw callbacks to a LayoutPreDrawListener.
 */
package app.ui.quickeasy.callbacks;

import android.view.ViewTreeObserver;

public final class PreDrawListenerWrapper implements ViewTreeObserver.OnPreDrawListener {
    public final LayoutPreDrawListener delegate;

    public PreDrawListenerWrapper(LayoutPreDrawListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onPreDraw() {
        delegate.onPreDraw();

        // The delegate's return value is ignored, and true always lets the draw proceed.
        return true;
    }
}
