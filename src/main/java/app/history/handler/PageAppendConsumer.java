/*
 * Appends another history page to the list the view model already holds and advances pageIndex.
 * Every other outcome reports the no_more message on loadState.
 */
package app.history.handler;

import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import java.util.List;
import io.reactivex.functions.Consumer;

public class PageAppendConsumer implements Consumer {
    public final HistoryViewModel viewModel;

    public PageAppendConsumer(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        // Only a successful response with a non-empty Page continues; for example, a success whose
        // page is empty falls through to the no_more report.
        if (response.isSuccess() && response.data != null && !((Page) response.data).isEmpty()) {
            synchronized (viewModel) {
                // Changed under the view model's lock, the same lock that the first-page consumer
                // and the constructor use.
                viewModel.pageIndex++;
            }
            List<VoiceContent> pullParentCache = viewModel.pages.d();
            if (pullParentCache != null) {
                pullParentCache.addAll(((Page) response.data).getSafeData());
                // The same list instance, now extended, is passed back to pages.l.
                viewModel.pages.l(pullParentCache);
                return;
            }
        }
        AppHelpers.emitError(R.string.no_more, viewModel.loadState);
    }
}
