/*
 * Handles a failed hot-word request by passing null to the view model's hotWords, the same value
 * SearchResultConsumer passes for an unsuccessful response.
 */
package app.search.handler;

import io.reactivex.functions.Consumer;

public final class SearchErrorConsumer implements Consumer {
    public final SearchViewModel viewModel;

    public SearchErrorConsumer(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        viewModel.hotWords.l(null);
    }
}
