/*
 * Shows the discount dialog in VipCenterActivity when a VipDetail update carries a card still in
 * discount. It is shown at most once per saved Restrict, and only to users who are not VIP.
 */
package app.vip.callback;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.vip.DiscountDialogFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import app.common.state.AccountManager;
import app.common.state.UserSession;

public final class DiscountDialogConsumer implements Observer<VipDetail> {
    public final VipCenterActivity owner;

    public DiscountDialogConsumer(VipCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(VipDetail vipDetail) {
        // A null VipDetail or a missing discount card skips everything.
        final VipDetail.Card discountCard = Optional.ofNullable(vipDetail).map(VipDetail::getDiscountCard).orElse(null);
        if (discountCard != null && discountCard.isDiscount()) {
            // A missing Restrict counts as not yet shown.
            boolean hasShowed = Optional.ofNullable((Restrict) AccountManager.getInstance().restrict.d()).map(Restrict::isDiscountDialogShowed).orElse(Boolean.FALSE);
            if (!hasShowed && !UserSession.getInstance().isVip()) {
                // remember that the dialog was shown before showing it
                AccountManager accountManager = AccountManager.getInstance();
                Restrict restrict = accountManager.restrict.d();
                // With no Restrict the flag cannot be saved, so the dialog still appears but may
                // appear again on the next update.
                if (restrict != null) {
                    restrict.discountDialogShowed = true;
                    accountManager.saveRestrict(restrict);
                }
                DiscountDialogFragment.show(owner.getSupportFragmentManager());
            }
        }
    }
}
