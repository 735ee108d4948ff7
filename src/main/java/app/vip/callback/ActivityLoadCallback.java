/*
 * Handles the response of the free-card activity request made in VipViewModel.refresh, passing the
 * activity, or null on failure, to viewModel.activity.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public class ActivityLoadCallback implements Consumer {
    public final VipViewModel viewModel;

    public ActivityLoadCallback(VipViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) throws Exception {
        final Response response = (Response) obj;
        if (response.isSuccess() && response.data != null) {
            // A successful response with an empty activity skips the activity call; noFreeCard
            // receives true on every path, success or not.
            if (!((Activity) response.data).isEmpty()) {
                this.viewModel.activity.l(((Response<Activity>) response).data);
            }
        } else {
            this.viewModel.activity.l(null);
        }
        this.viewModel.noFreeCard.l(true);
    }
}
