/*
 * Error handler for the free-card activity request in VipViewModel.refresh; any throwable passes
 * null to viewModel.activity.
 */
package app.vip.callback;

import io.reactivex.functions.Consumer;

public class ClearActivityOnError implements Consumer {
    public final VipViewModel viewModel;

    public ClearActivityOnError(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        viewModel.activity.l(null);
    }
}
