/*
 * Holds the state of a search picker page: searched and recommended media lists, a voice list,
 * loading and error states, and the keyword. Searches run through loadSearch, which cancels any
 * earlier search, raises loading and writes results or errors into these fields; refresh and
 * onSessionChanged rerun it with the current keyword. The constructor also starts a single
 * voice-node request whose response is mapped by VoiceResponseMapper and handled by
 * ResponseConsumer or ErrorConsumer.
 */
package app.search.picker;

import android.text.TextUtils;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;
import app.util.AppHelpers;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SearchResp;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.p.p_2;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SearchPickerViewModel extends BaseViewModel {

    /**
     * 传递搜索结果
     */
    public p_2<List<ContentBean>> searchedMedias = new p_2<>();
    public p_2<List<ContentBean>> recommendedMedias = new p_2<>();

    /**
     * 传递语音介绍list
     */
    public p_2<List<ContentBean>> voiceContents = new p_2<>();

    /**
     * 传递搜索返回数据为空
     */
    public p_2<Result<Integer>> noMoreState = new p_2<>();

    /**
     * 传递搜索请求状态
     */
    public p_2<Result<Integer>> freshState = new p_2<>();
    /** The name the picker page observes {@link #freshState} under: the same LiveData. */
    public final p_2<Result<Integer>> freshResult = freshState;

    /**
     * true - show search loading, false - hide search loading
     */
    public p_2<Boolean> loading = new p_2<>();

    public p_2<String> keyword = new p_2<>();

    public p_2<Boolean> enabled = new p_2<>();

    /**
     * Tracks the running search so cancelSearch can stop it; loadSearch sets it and the completion
     * action resets it to null.
     */
    public s.a.p.b searchDisposable;

    public SearchPickerViewModel() {
        super();
        // Field initializers run before this body, so every field exists when refresh reads
        // keyword; refresh does nothing while keyword is empty.
        refresh();

        // 语音
        s.a.i io = s.a.t.a.c_4;
        // This voice request is issued only here, never by refresh. ResponseConsumer and
        // ErrorConsumer, the two arguments of the last call, both end by writing voiceContents
        // with a list or null.
        ApiClient.getApi(1).service
                .fetchVoiceNodes()
                .b(ApiClient.responseHandler)
                .j(io)
                .g(s.a.o.a.a.a())

                .l(io)
                .g(io)
                .f(new VoiceResponseMapper(this))
                .j(io)
                .g(s.a.o.a.a.a())

                .h(
                        new ResponseConsumer(this),
                        new ErrorConsumer(this));
    }

    @Override
    public void onSessionChanged() {
        refresh();
    }

    public void cancelSearch() {
        s.a.p.b searchDisposable = this.searchDisposable;
        // Calls d only when a search is tracked and its g check is false; loading is set false
        // either way, even with no search running.
        if (searchDisposable != null && !searchDisposable.g()) {
            this.searchDisposable.d();
        }
        loading.l(Boolean.FALSE);

    }

    public synchronized void refresh() {
        loadSearch(false);
    }


    public synchronized void loadSearch(boolean isTest) {
        // TextUtils.isEmpty is true for null and for an empty string; in either case no request is
        // made and the current lists and states stay as they are.
        if (TextUtils.isEmpty(keyword.d())) {
            return;
        }
        // The earlier search is cancelled before its field is overwritten, and noMoreState is
        // reset so a stale no-more error does not outlive the new query.
        cancelSearch();
        noMoreState.l(null);
        loading.l(Boolean.TRUE);
        // isTest passes 2 instead of 0 as the TimeUnit.SECONDS amount of the c call.
        searchDisposable = ApiClient.getApi(1)
                //搜索fm内容
                .search(keyword.d())
                .d(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                searchDisposable = null;
                                loading.l(Boolean.FALSE);
                            }
                        })
                .c(
                        isTest ? 2L : 0L,
                        TimeUnit.SECONDS)
                .h(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Response<SearchResp> response = (Response<SearchResp>) o;
                                // freshState reports only whether the request succeeded, while the
                                // lists are filled separately below, so a successful response with
                                // null data yields both a Success(0) fresh state and a no_more
                                // error.
                                if (response.isSuccess()) {
                                    freshState.l(new Result.Success<>(0));
                                } else {
                                    AppHelpers.emitError(R.string.error_fresh_bad_response, freshState);
                                }
                                if (response.isSuccess() && response.data != null) {
                                    searchedMedias.l(response.data.searchedMedias);
                                    recommendedMedias.l(response.data.recommendedMedias);
                                } else {
                                    searchedMedias.l(null);
                                    recommendedMedias.l(null);
                                    AppHelpers.emitError(R.string.no_more, noMoreState);
                                }
                            }
                        },
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // A failure clears both lists and leaves noMoreState as reset at
                                // the start; only an ApiException whose isRetryable() is true gets
                                // error_fresh_fail, and every other throwable gets
                                // error_fresh_bad_response.
                                Throwable throwable = (Throwable) o;
                                searchedMedias.l(null);
                                recommendedMedias.l(null);
                                if (throwable instanceof ApiException && ((ApiException) throwable).isRetryable()) {
                                    AppHelpers.emitError(R.string.error_fresh_fail, freshState);
                                } else {
                                    AppHelpers.emitError(R.string.error_fresh_bad_response, freshState);
                                }
                            }
                        });
    }
}
