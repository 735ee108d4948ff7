package app.history.handler;

import s.a.r.c;

/**
 * Error handler for the first-page load; the error is consumed without any state change.
 */
public class PageLoadErrorConsumer implements c {
    public PageLoadErrorConsumer(HistoryViewModel viewModel) {
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable error = (Throwable) o;
    }
}
