/*
 * Forwards each pre-draw pass to a LayoutLoadListener and always returns true, so drawing goes on
 * whatever the wrapped listener returns.
 */
package app.album.action;

import android.view.ViewTreeObserver;

public final class PreDrawDelegate implements ViewTreeObserver.OnPreDrawListener {
    public final LayoutLoadListener layoutListener;

    public PreDrawDelegate(LayoutLoadListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final boolean onPreDraw() {
        this.layoutListener.onPreDraw();
        return true;
    }
}
