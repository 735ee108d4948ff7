/*
 * Passes false to the activation view model's loading holder; it is the counterpart of
 * LoadingStartConsumer, which passes true.
 */
package app.redemption;

import io.reactivex.functions.Action;

public class ClearLoadingAction implements Action {
    public final ActivationViewModel viewModel;

    public ClearLoadingAction(ActivationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.loading.l(false);
    }
}
