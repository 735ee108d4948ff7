/*
 * Sets the view model's loadDisposable back to null, which the constructor's guard reads as no
 * first-page load held.
 */
package app.history.handler;

import io.reactivex.functions.Action;

public class PageLoadDisposer implements Action {
    public final HistoryViewModel viewModel;

    public PageLoadDisposer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        viewModel.loadDisposable = null;
    }
}
