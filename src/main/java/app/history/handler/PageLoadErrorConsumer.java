package app.history.handler;

import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

/**
 * Error handler for the first-page load; the failure is reported as "no more" items, as the
 * first-page consumer reports a failed response.
 */
public class PageLoadErrorConsumer implements Consumer {
    public final HistoryViewModel viewModel;

    public PageLoadErrorConsumer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
        AppHelpers.emitError(R.string.no_more, viewModel.loadState);
    }
}
