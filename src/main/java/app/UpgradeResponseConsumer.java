/*
 * Rx consumer that passes the response's data to viewModel.upgradeInfo.l only when isSuccess is
 * true; responses that did not succeed are dropped without any effect.
 */
package app;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.UpgradeInfo;

import io.reactivex.functions.Consumer;

public final class UpgradeResponseConsumer implements Consumer {

    public final HomeViewModel viewModel;

    public UpgradeResponseConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        HomeViewModel viewModel = this.viewModel;
        Response<UpgradeInfo> data = (Response<UpgradeInfo>) o;

        if (data.isSuccess()) {
            viewModel.upgradeInfo.l(data.data);
        }
    }
}
