/*
 * Observes VIP details and shows the discount dialog when the discount card is on its last day,
 * the repository's restriction record is not marked as shown, and the user is not a VIP. Before
 * the dialog opens, the record's shown flag is set and the record is published back through the
 * repository.
 */
package app;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.vip.DiscountDialogFragment;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;

import java.util.Optional;

public final class DiscountCardConsumer implements Observer {

    public final MainActivity activity;

    public DiscountCardConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        FragmentActivity activity = this.activity;

        // A null detail, or one with no discount card, yields a null card, which skips every check
        // below.
        VipDetail.Card card = Optional.ofNullable((VipDetail) o)
                .map(VipDetail::getDiscountCard)
                .orElse(null);
        if (card != null &&
                card.atLastDay() &&
                Optional.ofNullable(RestrictRepository.getInstance().restrict.d())
                        .map(Restrict::isDiscountShowed)
                        .orElse(false) == false &&
                UserSession.getInstance().isVip() == false) {
            //记录已弹出框
            RestrictRepository restrictRepository = RestrictRepository.getInstance();
            Restrict restrict = restrictRepository.restrict.d();
            if (restrict != null) {
                restrict.discountShowed = true;
                restrictRepository.publishRestrict(restrict);
            }
            DiscountDialogFragment.show(activity.getSupportFragmentManager());
        }
    }
}
