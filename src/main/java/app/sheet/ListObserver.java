/*
 * Observer that, on every change, copies the current state from the fragment's state view model
 * into its state holder. It ignores the emitted value.
 */
package app.sheet;

import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

import androidx.lifecycle.Observer;

public final class ListObserver implements Observer {
    public final WallPaperPickFragment fragment;

    public ListObserver(WallPaperPickFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(final Object obj) {
        WallPaperPickFragment wallPaperPickFragment = this.fragment;
        wallPaperPickFragment.stateHolder.state = wallPaperPickFragment.stateViewModel.getState();
    }
}
