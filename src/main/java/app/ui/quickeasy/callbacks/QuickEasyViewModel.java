/*
 * Holds the current quick-easy content and reloads it from the API whenever the user session
 * changes. loadContent reads the id from contentLiveData and requests that content with the user's
 * token and user id. A successful, non-null result is posted back into contentLiveData, so
 * observers receive the refreshed object.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.QuickEasyContent;
import cn.seltador.ease.domain.model.Response;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QuickEasyViewModel extends BaseViewModel {
    public MutableLiveData<QuickEasyContent> contentLiveData = new MutableLiveData<>();
    /**
     * Starts at 0, set in the constructor.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public String columnMenu;

    public QuickEasyViewModel() {
        pageIndex.setValue(0);
    }

    @Override
    public void onSessionChanged() {
        loadContent();
    }

    public void loadContent() {
        QuickEasyContent quickEasyContent = this.contentLiveData.getValue();

        // Nothing has been loaded yet, so there is no id to refresh.
        if (quickEasyContent == null) {
            return;
        }

        ApiClient client = ApiClient.getInstance(1);
        long id = quickEasyContent.id;
        // The API call is passed through ApiClient.responseTransformer before the scheduler calls
        // are chained.
        s.a.e_2 request = client.api.getQuickEasyContent(id, client.getUserToken(), UserSession.getInstance().getUserId())
                .b(ApiClient.responseTransformer);
        // The same io scheduler instance is reused for the later chained calls.
        Scheduler scheduler = Schedulers.io();
        request.j(scheduler)
                .g(AndroidSchedulers.mainThread())
                .l(scheduler)
                .g(scheduler)
                .h(new Consumer<Response<QuickEasyContent>>() {
                    @Override
                    public void accept(Response<QuickEasyContent> response) throws Exception {
                        if (response.isSuccess()) {
                            QuickEasyContent content = (QuickEasyContent) response.data;
                            if (content != null) {
                                // postValue is used because LiveData accepts it from any thread,
                                // unlike setValue.
                                contentLiveData.postValue(content);
                            }
                        }
                    }
                },new Consumer<Throwable>() {
                    // Failures are dropped, and contentLiveData keeps its previous value.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
