/*
 * One-shot pre-draw hook that marks the playlist layout step as ready and calls onLoadReady under
 * the enterCondition lock.
 */
package app.playlist;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.playlist.PlaylistFragment;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final PlaylistFragment.EnterSetup owner;

    public LayoutPreDrawListener(PlaylistFragment.EnterSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so it fires only for the first pre-draw pass.
        owner.view.getViewTreeObserver().removeOnPreDrawListener(this);
        synchronized (owner.fragment.enterCondition) {
            owner.fragment.enterCondition.setLayoutLoad(true);
            owner.fragment.onLoadReady();
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
