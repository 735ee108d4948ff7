/*
 * Runs once before the first draw after layout, marks the layout as loaded and gives the fragment
 * a chance to start auto-play.
 */
package app.ui.quickeasy.callbacks;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final QuickEasyFragment.LoadHolder holder;

    public LayoutPreDrawListener(QuickEasyFragment.LoadHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first stops this from firing on every later frame.
        holder.container.getViewTreeObserver().removeOnPreDrawListener(this);
        // Shares the enterCondition lock with ResourceLoadListener, so setting a flag and checking
        // for auto-play happen as one step.
        synchronized (holder.fragment.enterCondition) {
            holder.fragment.enterCondition.setLayoutLoad(true);
            holder.fragment.tryAutoPlay();
        }

        // Returning true lets the pending draw go ahead.
        return true;
    }
}
