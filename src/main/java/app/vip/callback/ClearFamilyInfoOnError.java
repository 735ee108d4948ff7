/*
 * Error handler for the family VIP request: whatever the throwable, it passes null to
 * familyVipLiveData, the same value FamilyInfoResponseConsumer gives on a failed response.
 */
package app.vip.callback;

import io.reactivex.functions.Consumer;

public final class ClearFamilyInfoOnError implements Consumer {
    public final FamilyVipViewModel viewModel;

    public ClearFamilyInfoOnError(FamilyVipViewModel familyVipViewModel) {
        this.viewModel = familyVipViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FamilyVipViewModel familyVipViewModel = this.viewModel;
        familyVipViewModel.familyVipLiveData.l(null);
    }
}
