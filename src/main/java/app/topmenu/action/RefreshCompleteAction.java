package app.topmenu.action;

import io.reactivex.functions.Action;

public class RefreshCompleteAction implements Action {

    public final TopMenuViewModel viewModel;

    public RefreshCompleteAction(TopMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        // Nothing to do once the request has finished
    }

}
