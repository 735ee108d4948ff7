package app.history.handler;

import s.a.r.a;

/**
 * Runs on disposal of the first-page load, clearing the handle so a new load can start.
 */
public class PageLoadDisposer implements a {
    public final HistoryViewModel viewModel;

    public PageLoadDisposer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.loadDisposable = null;
    }
}
