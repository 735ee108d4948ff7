/*
 * Handles the first history page: a successful response with a data list replaces pages and, when
 * that page has items, moves pageIndex on.
 */
package app.history.handler;

import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;
import io.reactivex.functions.Consumer;

public class PageLoadConsumer implements Consumer {
    public final HistoryViewModel viewModel;

    public PageLoadConsumer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        if (response.isSuccess() &&
                response.data != null && ((Page) response.data).data != null) {
            // An empty successful page still sets pages here and then falls through to no_more; a
            // failed response or missing data goes straight to no_more.
            viewModel.pages.l(((Page) response.data).getSafeData());
            if (!((Page) response.data).isEmpty()) {
                synchronized (viewModel) {
                    viewModel.pageIndex++;
                    // Returning inside the lock skips the no_more report.
                    return;
                }
            }
        }
        AppHelpers.emitError(R.string.no_more, viewModel.loadState);
    }
}
