/*
 * Calls the fragment callback's onPreDraw before every draw pass it is registered for and returns
 * true, which lets the draw proceed rather than cancelling it.
 */
package app.home.bind;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.home.HomeFragment;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final HomeFragment.PreDrawCallback owner;

    public PreDrawListener(HomeFragment.PreDrawCallback owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        owner.onPreDraw();
        return true;
    }
}
