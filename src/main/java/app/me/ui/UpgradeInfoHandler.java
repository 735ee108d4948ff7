/*
 * Receives the upgrade-check response. The object must be a Response for the cast to work. A
 * successful response's data goes into the view model's single-event upgradeInfoLive, whose
 * UpgradeInfo type matches UpgradeCheckObserver.
 */
package app.me.ui;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.UpgradeInfo;
import io.reactivex.functions.Consumer;

public final class UpgradeInfoHandler implements Consumer {
    public final MeViewModel viewModel;

    public UpgradeInfoHandler(MeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Response upgradeInfoResponse = (Response) o;
        // A response that is not a success is dropped with no message to the user.
        if (upgradeInfoResponse.isSuccess()) {
            viewModel.upgradeInfoLive.l((UpgradeInfo) upgradeInfoResponse.data);
        }
    }
}
