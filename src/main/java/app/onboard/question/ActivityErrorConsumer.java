/*
 * RxJava error callback for the activity fetch: any error, whatever its type, publishes null to
 * the view model's activity LiveData.
 */
package app.onboard.question;

import io.reactivex.functions.Consumer;

public class ActivityErrorConsumer implements Consumer {
    public final ActivityViewModel viewModel;

    public ActivityErrorConsumer(ActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) throws Exception {
            this.viewModel.activityLiveData.setValue(null);
    }
}
