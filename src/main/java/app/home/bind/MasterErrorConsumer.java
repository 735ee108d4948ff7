package app.home.bind;

import io.reactivex.functions.Consumer;

/**
 * When the master list fails to load, the masters are cleared.
 */
public final class MasterErrorConsumer implements Consumer {
    public final HomeViewModel viewModel;

    public MasterErrorConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel viewModel = this.viewModel;
        viewModel.masters.l(null);
    }
}
