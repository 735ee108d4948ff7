/*
 * Receives the request's Disposable without using it, and passes true to the activation view
 * model's loading holder; ClearLoadingAction later passes false.
 */
package app.redemption;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadingStartConsumer implements Consumer {
    public final ActivationViewModel viewModel;

    public LoadingStartConsumer(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Disposable disposable = (Disposable) o;
        viewModel.loading.l(true);
    }
}
