/*
 * Fetches the contents of the current Tally from the API client and reports through p_2 holders:
 * contents, refreshResult and loadMoreResult, while tallyLiveData supplies the Tally to fetch.
 * load runs from the constructor, on every session change and on retry; it builds a request from
 * the client's token, the tally id and the session uid, and stores the handle in disposable. The
 * success callback sets refreshResult by the response's success flag and, for non-empty data, sets
 * contents capped at 20 items. The failure callback touches only refreshResult.
 */
package app.label.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.util.AppHelpers;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.p.p_2;

import app.BaseViewModel;
import app.common.state.UserSession;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LabelViewModel extends BaseViewModel {
    /**
     * Replaced with a new handle on every load call that gets past the tally check.
     */
    public s.a.p.b disposable;
    public p_2<List<ContentBean>> contents = new p_2<>();
    public p_2<Result<Integer>> loadMoreResult = new p_2<>();
    public p_2<Result<Integer>> refreshResult = new p_2<>();
    /**
     * Supplies the Tally whose contents load requests; when d() gives null, load stops right after
     * resetting loadMoreResult.
     */
    public p_2<Tally> tallyLiveData = new p_2<>();

    /**
     * load runs at once here; with no Tally available yet, this first call returns early.
     */
    public LabelViewModel() {
        load(false);
    }

    @Override
    public void onSessionChanged() {
        load(false);
    }

    /**
     * Synchronized on this, so two callers cannot build requests or assign disposable at the same
     * time.
     */
    public synchronized void load(boolean delayed) {
        // Runs before the tally check, so even a call that fetches nothing resets loadMoreResult.
        loadMoreResult.l(null);
        Tally tally = tallyLiveData.d();
        if (tally == null) {
            return;
        }
        app.data.evaluation.ApiClient apiClient = app.data.evaluation.ApiClient.getInstance(1);
        long id = tally.id;
        // Request parameters are the client token, tally id and UserSession uid; the result passes
        // through the client's responseTransformer.
        s.a.e_2 apiCall = apiClient.service.getTallyContents(apiClient.getToken(), id, UserSession.getInstance().getUid()).b(app.data.evaluation.ApiClient.responseTransformer);
        // The same scheduler object is handed to both j and l below.
        s.a.i ioScheduler = s.a.t.a.c_4;
        // delayed picks 2 seconds versus 0 for the c step; retry passes true, construction and
        // session changes pass false.
        disposable = apiCall.j(ioScheduler).g(s.a.o.a.a.a()).l(ioScheduler).c(delayed ? 2L : 0L, TimeUnit.SECONDS).d(new Action() {
            @Override
            public void run() throws Exception {
                Objects.requireNonNull(LabelViewModel.this);
            }
        }).h(new Consumer<Response<List<ContentBean>>>() {
            @Override
            public void accept(Response<List<ContentBean>> response) throws Exception {
                // refreshResult depends only on the success flag; content handling follows as a
                // separate check.
                if (response.isSuccess()) {
                    LabelViewModel.this.refreshResult.l(new Result.Success<>(0));
                } else {
                    AppHelpers.emitError(R.string.error_fresh_bad_response, LabelViewModel.this.refreshResult);
                }
                if (response.isSuccess()) {
                    Object data = response.data;
                    // Non-empty data is cut to its first 20 items: 35 items give 20, 7 give 7.
                    if (data != null && !((List) data).isEmpty()) {
                        Objects.requireNonNull(LabelViewModel.this);
                        LabelViewModel.this.contents.l((List) ((List<ContentBean>) response.data).stream().limit(20)
                                .collect(Collectors.toList()));
                        // no_more is sent even after content was set, so every success path ends
                        // by emitting no_more to loadMoreResult.
                        AppHelpers.emitError(R.string.no_more, LabelViewModel.this.loadMoreResult);
                        return;
                    }
                }
                // Reached for an unsuccessful response or null or empty data; contents is left
                // untouched.
                AppHelpers.emitError(R.string.no_more, LabelViewModel.this.loadMoreResult);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Throwable throwable = (Throwable) o;
                // Only an ApiException whose isRetryable is true gets error_fresh_fail; any other
                // throwable gets error_fresh_bad_response, the same message as an unsuccessful
                // response.
                if (throwable instanceof app.data.evaluation.ApiException && ((app.data.evaluation.ApiException) throwable).isRetryable()) {
                    AppHelpers.emitError(R.string.error_fresh_fail, LabelViewModel.this.refreshResult);
                } else {
                    AppHelpers.emitError(R.string.error_fresh_bad_response, LabelViewModel.this.refreshResult);
                }
            }
        });
    }

    public boolean hasContent() {
        // A null list gives false via orElse; otherwise ListNonEmptyMapper reports whether the
        // list has items.
        return (Boolean) Optional.ofNullable((List<ContentBean>) contents.d()).map(ListNonEmptyMapper.INSTANCE).orElse(Boolean.FALSE);
    }
}
