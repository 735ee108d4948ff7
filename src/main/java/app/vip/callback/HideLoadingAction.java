/*
 * Action that, when run, passes false to the l method of the VipViewModel's buyLoading field.
 */
package app.vip.callback;

import io.reactivex.functions.Action;

public class HideLoadingAction implements Action {
    public final VipViewModel viewModel;

    public HideLoadingAction(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        this.viewModel.buyLoading.l(false);
    }
}
