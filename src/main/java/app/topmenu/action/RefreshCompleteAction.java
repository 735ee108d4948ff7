package app.topmenu.action;

public class RefreshCompleteAction implements s.a.r.a {

    public final TopMenuViewModel viewModel;

    public RefreshCompleteAction(TopMenuViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        // Nothing to do once the request has finished
    }

}
