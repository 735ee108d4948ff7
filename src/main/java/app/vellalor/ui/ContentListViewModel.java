/*
 * Loads a member-only content list in pages of 20 items. refresh fetches the first page and
 * replaces contentList. PageAppendHandler adds later pages to the same list and raises pageIndex.
 * freshState and footerState carry the status of the first page and of the footer, and
 * LoadErrorHandler writes the footer's no_more on load errors. refresh runs on creation and on
 * every session change.
 */
package app.vellalor.ui;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;

import m.p.p_2;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ContentListViewModel extends BaseViewModel {
    public p_2<List<ContentBean>> contentList = new p_2<>();
    public p_2<Result<Integer>> footerState = new p_2<>();
    public p_2<Result<Integer>> freshState = new p_2<>();
    public s.a.p.b freshRequest;
    public s.a.p.b loadMoreRequest;
    /**
     * This is the next page to request, counted from 1. refresh resets it to 1, a non-empty first
     * page sets it to 2, and PageAppendHandler adds one for each page it appends.
     */
    public int pageIndex = 1;
    /*
     * The list screen's names for the values above: the contents, the state of the first page and
     * the state of the footer.
     */
    public p_2<List<ContentBean>> contents = contentList;
    public p_2<Result<Integer>> loadResult = freshState;
    public p_2<Result<Integer>> loadMoreResult = footerState;

    public ContentListViewModel() {
        refresh(false);
    }

    @Override
    public void onSessionChanged() {
        refresh(false);
    }

    /**
     * refresh locks this model, the same lock PageAppendHandler takes to raise pageIndex, so a
     * reset to 1 and an increment cannot interleave. refresh also clears footerState first, so a
     * no_more from an earlier list does not carry over.
     */
    public synchronized void refresh(boolean delay) {
        pageIndex = 1;
        footerState.l(null);
        // loads the first page (20 items); a manual reload waits two seconds first
        freshRequest = ApiClient.getService(1)
                .getContentList("membershipOnly", false, 0L, pageIndex, 20)
                .c(delay ? 2L : 0L, TimeUnit.SECONDS).d(new Action() {
            @Override
            public void run() throws Exception {
                freshRequest = null;
            }
        }).h(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Response response = (Response) o;
                // freshState records only whether the response succeeded. Whether the page held
                // data is handled separately below.
                if (response.isSuccess()) {
                    freshState.l(new Result.Success<>(0));
                } else {
                    e.d.a.a.a.V(R.string.error_fresh_bad_response, freshState);
                }
                if (response.isSuccess()) {
                    Object data = response.data;
                    // A first page of 20 items sets pageIndex to 2 and leaves the footer open for
                    // more. A page of 7 items also sets 2, but then footerState is handed no_more.
                    if (data != null && !((Page) data).isEmpty()) {
                        pageIndex = 2;
                        contentList.l(((Page) data).data);
                        if (((Page) response.data).data.size() < 20) {
                            e.d.a.a.a.V(R.string.no_more, footerState);
                        }
                        return;
                    }
                }
                // This is reached on a failed response, a null data field or an empty page. In
                // each of these cases contentList keeps its old value and footerState is handed
                // no_more.
                e.d.a.a.a.V(R.string.no_more, footerState);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Throwable throwable = (Throwable) o;
                // Only an ApiException flagged as a network error takes the error_fresh_fail
                // string. Any other throwable takes error_fresh_bad_response.
                if (throwable instanceof ApiException && ((ApiException) throwable).isNetworkError()) {
                    e.d.a.a.a.V(R.string.error_fresh_fail, freshState);
                } else {
                    e.d.a.a.a.V(R.string.error_fresh_bad_response, freshState);
                }
            }
        });
    }

    /**
     * Returns false both when no list has been set and when the list is empty. Optional skips the
     * predicate for null, so NonEmptyListPredicate never sees a null list.
     */
    public boolean hasContent() {
        return Optional.ofNullable(contentList.d())
                .map(NonEmptyListPredicate.INSTANCE)
                .orElse(false);
    }
}
