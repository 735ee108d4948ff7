/*
 * Sets the view model's refreshDisposable back to null; the constructor only acts on a
 * refreshDisposable that is not null.
 */
package app.history.handler;

import io.reactivex.functions.Action;

public class PageRefreshDisposer implements Action {
    public final HistoryViewModel viewModel;

    public PageRefreshDisposer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.refreshDisposable = null;
    }
}
