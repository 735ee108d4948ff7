/*
 * Forwards each pre-draw pass to a HistoryPreDrawListener and always returns true, whatever that
 * listener returned.
 */
package app.history.handler;

import android.view.ViewTreeObserver;

public final class PreDrawDelegate implements ViewTreeObserver.OnPreDrawListener {
    public final HistoryPreDrawListener listener;

    public PreDrawDelegate(HistoryPreDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onPreDraw() {
        listener.onPreDraw();
        return true;
    }
}
