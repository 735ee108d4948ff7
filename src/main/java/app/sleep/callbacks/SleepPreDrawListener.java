/*
 * Adapts SleepFragment.PreDrawCallback to ViewTreeObserver.OnPreDrawListener by forwarding every
 * pre-draw event to it.
 */
package app.sleep.callbacks;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.sleep.SleepFragment;

public final class SleepPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SleepFragment.PreDrawCallback listener;

    public SleepPreDrawListener(SleepFragment.PreDrawCallback listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onPreDraw() {
        listener.onPreDraw();
        // Returning true lets the current drawing pass go ahead; false would cancel it.
        return true;
    }
}
