/*
 * Forwards the data of a successful ActivityAdBean response into the view model's activityAd
 * holder through its l method.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class ActivityAdConsumer implements Consumer<Response<ActivityAdBean>> {
    public final HomeViewModel viewModel;

    public ActivityAdConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Response<ActivityAdBean> r) {
        // Unsuccessful responses are ignored, so activityAd keeps whatever it held before.
        if(r.isSuccess()) {
            this.viewModel.activityAd.l(r.data);
        }
    }
}
