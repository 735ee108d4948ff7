/*
 * Passes the hot words from a successful response to the view model's hotWords, and null for an
 * unsuccessful one, so observers get either the list or null.
 */
package app.search.handler;

import cn.seltador.ease.domain.model.Response;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class SearchResultConsumer implements Consumer {
    public final SearchViewModel viewModel;

    public SearchResultConsumer(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Response response = (Response) o;
        if (response.isSuccess()) {
            viewModel.hotWords.l((List) response.data);
        } else {
            viewModel.hotWords.l(null);
        }
    }
}
