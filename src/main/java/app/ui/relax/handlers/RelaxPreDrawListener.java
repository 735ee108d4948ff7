/*
 * Forwards each pre-draw pass of a view tree to a callback.
 */
package app.ui.relax.handlers;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.relax.RelaxPreDrawCallback;

public final class RelaxPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final RelaxPreDrawCallback callback;

    public RelaxPreDrawListener(RelaxPreDrawCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        callback.onPreDraw();
        // Returning true lets the frame draw. The listener stays registered, so the callback fires
        // before every draw.
        return true;
    }
}
