/*
 * Observer that reacts to a Boolean flag by asking the fragment's view model to ensure
 * authentication; both true and false trigger the call, and only null is ignored.
 */
package app.sheet;

import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class FlagObserver implements Observer {
    public final WallPaperPickFragment fragment;

    public FlagObserver(WallPaperPickFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(final Object obj) {
        WallPaperPickFragment wallPaperPickFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        // This throws if no fragment was stored, before the emitted value is examined.
        Objects.requireNonNull(wallPaperPickFragment);
        if (bool != null) {
            wallPaperPickFragment.viewModel.ensureAuth();
        }
    }
}
