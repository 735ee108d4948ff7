/*
 * Holds the onboarding activity for the UI and starts its network fetch as soon as the view model
 * is created; the two consumers write the outcome into activityLiveData.
 */
package app.onboard.question;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.domain.repository.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;

public class ActivityViewModel extends ViewModel {
    /**
     * Null means no activity is available, either because the call failed or errored; it also
     * reads as null until the first result arrives.
     */
    public MutableLiveData<Activity> activityLiveData = new MutableLiveData<>();
    public MutableLiveData<Result<Boolean>> resultLiveData = new SingleEventLiveData<>();

    /**
     * The request starts in the constructor, so each ViewModel instance makes one fetch, and a
     * configuration change that keeps the instance does not fetch again.
     */
    public ActivityViewModel() {
        // Fetch the activity in the background and publish it (or null on failure) on the main thread
        ApiClient.getService(1)
                .api.fetchEvaluation()
                .b(ApiClient.TRANSFORMER)
                .j(Schedulers.io())
                .g(AndroidSchedulers.mainThread())
                .l(Schedulers.io())
                .h(new ActivityResponseConsumer(this),
                        new ActivityErrorConsumer(this));
    }
}
