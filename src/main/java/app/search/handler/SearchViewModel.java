/*
 * Runs keyword searches and holds their results for the search screen: matched and suggested
 * contents, request state, a loading flag and an empty-result flag. Creating it starts one
 * hot-word request and a search, and the search only goes ahead when keyword holds text. Every
 * search starts in fetchResults, which refresh, search, onSessionChanged and loadData all call,
 * and each new search first calls cancelSearch on the previous one. Several fields are second
 * names for the same objects, so a write through either name reaches both.
 */
package app.search.handler;

import android.text.TextUtils;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.HotWord;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SearchResp;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.p.p_2;

import s.a.p.b;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SearchViewModel extends BaseViewModel {
    public p_2<List<ContentBean>> searchedMedias = new p_2<>();
    public p_2<List<ContentBean>> recommendedMedias = new p_2<>();
    public p_2<Result<Integer>> freshResult = new p_2<>();
    public p_2<Result<Integer>> freshState = new p_2<>();
    /**
     * Set to true when a search starts; cancelSearch and the Action passed to .d in fetchResults
     * set it back to false.
     */
    public p_2<Boolean> loading = new p_2<>();
    /**
     * The search term; fetchResults does nothing while keyword.d() is null or empty by
     * TextUtils.isEmpty.
     */
    public p_2<String> keyword = new p_2<>();
    public p_2<Boolean> needHidePlayer = new p_2<>();
    /**
     * Filled only by the constructor's hot-word request; null after a failed or unsuccessful one.
     */
    public p_2<List<HotWord>> hotWords = new p_2<>();
    /**
     * Handle of the current search: fetchResults stores it, its Action sets it to null, and
     * cancelSearch calls d() on it when g() returns false.
     */
    public b searchDisposable;
    /*
     * The search screen's names for the values above: the matched and the suggested contents, the
     * state of the last request and the searched word.
     */
    public p_2<List<ContentBean>> contents = searchedMedias;
    public p_2<List<ContentBean>> extraItems = recommendedMedias;
    /**
     * loadResult is freshState, not freshResult: the success and error states of every request
     * land here, while freshResult only ever gets null or no_more.
     */
    public p_2<Result<Integer>> loadResult = freshState;
    public p_2<String> query = keyword;
    /** True when a search found nothing to show, neither matches nor suggestions. */
    public p_2<Boolean> emptyResult = new p_2<>();
    public p_2<Boolean> keyboardHidden = new p_2<>();

    public SearchViewModel() {
        // Runs fetchResults(false), which returns early unless keyword already holds text.
        refresh();
        // This request is not kept in searchDisposable, so cancelSearch never reaches it; results
        // go to SearchResultConsumer and errors to SearchErrorConsumer.
        ApiClient.getApi(1).service.hotWords()
                .b(ApiClient.TRANSFORMER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new SearchResultConsumer(this), new SearchErrorConsumer(this));
    }

    @Override
    public void onSessionChanged() {
        // A session change reruns the search for the current keyword.
        refresh();
    }

    /**
     * Sets loading to false even when no search was running.
     */
    public void cancelSearch() {
        if (searchDisposable != null && !searchDisposable.g()) {
            searchDisposable.d();
        }
        loading.l(Boolean.FALSE);
    }

    public void cancelRequest() {
        cancelSearch();
    }

    /**
     * Reads the term from keyword, so it must be set there before calling.
     */
    public void search() {
        refresh();
    }

    /** The retry of the loading layout; true holds the result back by two seconds. */
    public void loadData(boolean mock) {
        // loadData(false) does the same as refresh.
        fetchResults(mock);
    }

    /**
     * Treats null and an empty list alike, so emptyResult is true only when both lists are null or
     * empty.
     */
    static boolean isEmpty(List<ContentBean> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Both refresh and fetchResults lock this view model, so two searches cannot start at the same
     * time.
     */
    public synchronized void refresh() {
        fetchResults(false);
    }

    public synchronized void fetchResults(boolean mock) {
        // An empty or null keyword leaves every field as it was, including loading.
        if (TextUtils.isEmpty(keyword.d())) {
            return;
        }
        // Also sets loading to false, just before the next lines set it true again.
        cancelSearch();
        // Cleared for each search; only a failed or data-less response writes no_more into it
        // again.
        freshResult.l(null);
        loading.l(Boolean.TRUE);
        // the result is held back by two seconds when requested
        searchDisposable = ApiClient.getApi(1).search(keyword.d())
                .d(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Setting the field to null lets cancelSearch skip a finished request.
                        searchDisposable = null;
                        loading.l(Boolean.FALSE);
                    }
                })
                .c(mock ? 2L : 0L, TimeUnit.SECONDS)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        if (response.isSuccess()) {
                            freshState.l(new Result.Success<>(0));
                        } else {
                            AppHelpers.emitError(R.string.error_fresh_bad_response, freshState);
                        }
                        // A failed response puts bad_response on freshState and no_more on
                        // freshResult; a successful one without data puts Success(0) on freshState
                        // and still no_more.
                        if (!response.isSuccess() || response.data == null) {
                            searchedMedias.l(null);
                            recommendedMedias.l(null);
                            AppHelpers.emitError(R.string.no_more, freshResult);
                            emptyResult.l(Boolean.TRUE);
                            return;
                        }
                        searchedMedias.l(((SearchResp) response.data).searchedMedias);
                        recommendedMedias.l(((SearchResp) response.data).recommendedMedias);
                        // For example, no matches but two suggestions gives false; both lists null
                        // or empty gives true.
                        emptyResult.l(isEmpty(searchedMedias.d()) && isEmpty(recommendedMedias.d()));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable throwable = (Throwable) o;
                        // Unlike the response path, errors leave freshResult and emptyResult
                        // unchanged.
                        searchedMedias.l(null);
                        recommendedMedias.l(null);
                        // Only a retryable ApiException shows error_fresh_fail; any other
                        // throwable, including a non-retryable ApiException, shows
                        // error_fresh_bad_response.
                        if ((throwable instanceof ApiException) && ((ApiException) throwable).isRetryable()) {
                            AppHelpers.emitError(R.string.error_fresh_fail, freshState);
                        } else {
                            AppHelpers.emitError(R.string.error_fresh_bad_response, freshState);
                        }
                    }
                });
    }
}
