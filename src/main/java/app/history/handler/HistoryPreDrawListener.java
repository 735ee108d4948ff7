/*
 * Waits for the first pre-draw pass of the given ViewListener's val$c view, then unregisters
 * itself and starts the host's postponed enter transition.
 */
package app.history.handler;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.history.HistoryFragment.ViewListener;

public class HistoryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewListener fragment;

    public HistoryPreDrawListener(ViewListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // Removal is passed this listener instance.
        fragment.val$c.getViewTreeObserver().removeOnPreDrawListener(this);
        // Unregistering comes first, so later draw passes do not start the transition again.
        fragment.host.startPostponedEnterTransition();
        // Returning true lets the current frame draw.
        return true;
    }
}
