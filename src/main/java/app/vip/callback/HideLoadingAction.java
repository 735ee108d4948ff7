package app.vip.callback;

/**
 * Clears the purchase loading flag, whether the call succeeded or failed.
 */
public class HideLoadingAction implements s.a.r.a {
    public final VipViewModel viewModel;

    public HideLoadingAction(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        this.viewModel.buyLoading.l(false);
    }
}
