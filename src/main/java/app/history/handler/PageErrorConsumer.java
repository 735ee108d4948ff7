/*
 * Handles a failed page request by printing the stack trace and reporting no_more on the view
 * model's loadState, as a failed response is reported.
 */
package app.history.handler;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class PageErrorConsumer implements Consumer {
    public final HistoryViewModel viewModel;

    public PageErrorConsumer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
        AppHelpers.emitError(R.string.no_more, viewModel.loadState);
    }
}
