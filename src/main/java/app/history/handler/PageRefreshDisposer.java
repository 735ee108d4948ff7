package app.history.handler;

import s.a.r.a;

/**
 * Runs on disposal of a refresh, clearing the handle so the view model sees no refresh running.
 */
public class PageRefreshDisposer implements a {
    public final HistoryViewModel viewModel;

    public PageRefreshDisposer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.refreshDisposable = null;
    }
}
