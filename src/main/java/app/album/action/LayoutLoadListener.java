/*
 * On the first pre-draw pass of the callback's view, marks the layout step of the fragment's enter
 * condition as finished and tries to auto-play, holding the same enterCondition lock as
 * ImageLoadListener.
 */
package app.album.action;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.album.AlbumFragment;

public class LayoutLoadListener implements ViewTreeObserver.OnPreDrawListener {
    public final AlbumFragment.AlbumCallback fragmentCallback;

    public LayoutLoadListener(AlbumFragment.AlbumCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public boolean onPreDraw() {
        // Removal detaches this registered listener, so the pass runs only once.
        fragmentCallback.view.getViewTreeObserver().removeOnPreDrawListener(
                this);
        synchronized (fragmentCallback.fragment.enterCondition) {
            fragmentCallback.fragment.enterCondition.setLayoutLoad(true);
            fragmentCallback.fragment.tryAutoPlay();
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
