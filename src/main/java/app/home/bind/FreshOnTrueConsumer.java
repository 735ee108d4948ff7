/*
 * Reacts to a boolean signal from the fragment's refresh observer by asking the home view model to
 * reload its for-you data, passing false, only when the signal is true.
 */
package app.home.bind;

import cn.seltador.ease.ui.home.HomeFragment;

import java.util.function.Consumer;

public final class FreshOnTrueConsumer implements Consumer {
    public final HomeFragment.RefreshObserver owner;

    public FreshOnTrueConsumer(HomeFragment.RefreshObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        HomeFragment.RefreshObserver owner = this.owner;
        boolean it = (Boolean) t;
        if (it) {
            owner.fragment.homeViewModel.loadForYou(false);
        }
    }
}
