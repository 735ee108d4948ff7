/*
 * RxJava success callback for the activity fetch that unwraps the Response and publishes its
 * Activity to the view model's LiveData, or null when the call did not succeed.
 */
package app.onboard.question;

import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.domain.model.Response;

import io.reactivex.functions.Consumer;

public class ActivityResponseConsumer implements Consumer {
    public final ActivityViewModel viewModel;

    public ActivityResponseConsumer(ActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object response) throws Exception {
            // Throws ClassCastException if the stream emits anything other than a Response.
            final Response r = (Response) response;
            if (r.isSuccess() && r.data != null) {
                // A successful but empty activity publishes nothing, so observers keep whatever
                // value the LiveData held before.
                if (!((Activity) r.data).isEmpty()) {
                    this.viewModel.activityLiveData.setValue((Activity) r.data);
                }
            } else {
                this.viewModel.activityLiveData.setValue(null);
            }
    }
}
