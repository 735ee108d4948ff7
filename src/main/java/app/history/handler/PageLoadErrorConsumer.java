package app.history.handler;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the first-page load; the error is consumed without any state change.
 */
public class PageLoadErrorConsumer implements Consumer {
    public PageLoadErrorConsumer(HistoryViewModel viewModel) {
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
    }
}
