/*
 * Loads the tips page for one quick-easy id. The tips request is paired with the VIP card request,
 * and DiscountResponseCombiner may add promo text to the advertisement. The result fills
 * recommendList and adLiveData, while resultLiveData carries success or an error message. The
 * request field holds the running subscription so overlapping calls are dropped. Session changes
 * and VIP detail changes each start a new fetch.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.TipsBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;
import app.util.AppHelpers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class TipsViewModel extends BaseViewModel {
    public MutableLiveData<List<ContentBean>> recommendList = new MutableLiveData<>();
    public MutableLiveData<VipAdBean> adLiveData = new MutableLiveData<>();
    /**
     * Non-null while a fetch is running, and cleared by the Action attached to the request.
     */
    public Disposable request;
    public MutableLiveData<Result<Integer>> resultLiveData = new MutableLiveData<>();
    /**
     * Must be set before fetchTips does anything.
     */
    public Long quickEasyId;

    @Override
    public void onSessionChanged() {
        fetchTips(false, false);
    }

    public void fetchTips(boolean timeout, boolean sort) {
        Long tipsId2 = this.quickEasyId;

        if (tipsId2 == null) {
            return;
        }
        
        Disposable disposable = this.request;

        // Skip while a previous request is still running
        if ((disposable == null || disposable.isDisposed())) {
            // timeout picks 2 rather than 0 for the call taking TimeUnit.SECONDS.
            // DiscountResponseCombiner expects the tips response first and the VIP card response
            // second, and it returns the tips response, so the consumer below still gets a
            // Response of TipsBean.
            this.request = ApiClient.getInstance(1).getTips(tipsId2, sort)
                    .d(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Resetting the field lets the guard above accept the next fetchTips
                            // call.
                            TipsViewModel.this.request = null;
                        }
                    }).c(timeout ? 2L : 0L, TimeUnit.SECONDS)
                    .m(ApiClient.getInstance(1).getVipCard(), DiscountResponseCombiner.INSTANCE)
                    .h(new Consumer<Response<TipsBean>>() {
                        @Override
                        public void accept(Response<TipsBean> response) throws Exception {
                            if (response.isSuccess()) {
                                // Success is reported before the lists are set. The Result value 0
                                // carries no data.
                                TipsViewModel.this.resultLiveData.setValue(new Result.Success<>(0));
                            } else {
                                AppHelpers.emitError(R.string.error_fresh_bad_response, TipsViewModel.this.resultLiveData);
                            }
                            if (response.isSuccess()) {
                                TipsBean tipsBean2 = (TipsBean) response.data;
                                // A successful response with null data still reports success but
                                // leaves recommendList and adLiveData untouched.
                                if (tipsBean2 != null) {
                                    TipsViewModel.this.recommendList.setValue(tipsBean2.recommendedMedias);
                                    // These use setValue, which LiveData allows only on the main
                                    // thread.
                                    TipsViewModel.this.adLiveData.setValue(((TipsBean) response.data).advertisement);
                                }
                            }
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable th) throws Exception {
                            // A retryable ApiException gets the fail message. Any other error,
                            // including non-API exceptions, gets the bad-response message.
                            if (th instanceof ApiException && ((ApiException) th).isRetryable()) {
                                AppHelpers.emitError(R.string.error_fresh_fail, TipsViewModel.this.resultLiveData);
                            } else {
                                AppHelpers.emitError(R.string.error_fresh_bad_response, TipsViewModel.this.resultLiveData);
                            }
                        }
                    });
        }
    }
}
