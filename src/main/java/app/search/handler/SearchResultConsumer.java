package app.search.handler;

import cn.seltador.ease.domain.model.Response;

import java.util.List;

import s.a.r.c;

/**
 * Publishes hot words on success, otherwise null so observers see an empty state.
 */
public final class SearchResultConsumer implements c {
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
