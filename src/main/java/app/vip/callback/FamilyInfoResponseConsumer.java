/*
 * Success handler for the family VIP request: a successful response hands its data, cast to
 * FamilyVipInfo, to familyVipLiveData, and any other response hands null.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.FamilyVipInfo;
import cn.seltador.ease.domain.model.Response;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class FamilyInfoResponseConsumer implements Consumer {
    public final FamilyVipViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        FamilyVipViewModel familyVipViewModel = this.viewModel;
        Response response = (Response) obj;
        Objects.requireNonNull(familyVipViewModel);
        if (response.isSuccess()) {
            // The data is passed without a null check, so a successful response that carries no
            // data also yields null here.
            familyVipViewModel.familyVipLiveData.l((FamilyVipInfo) response.data);
        } else {
            familyVipViewModel.familyVipLiveData.l(null);
        }
    }

    public FamilyInfoResponseConsumer(FamilyVipViewModel familyVipViewModel) {
        this.viewModel = familyVipViewModel;
    }
}
