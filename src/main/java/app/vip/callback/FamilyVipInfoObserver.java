/*
 * Observes family VIP info, stores it in FamilyMemberAdapter's familyVipInfo field, then calls
 * notifyDataSetChanged on the adapter.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.FamilyVipInfo;
import cn.seltador.ease.ui.vip.FamilyMemberActivity;
import androidx.lifecycle.Observer;

public final class FamilyVipInfoObserver implements Observer {
    public final FamilyMemberAdapter presenter;

    @Override
    public final void onChanged(Object obj) {
        FamilyMemberAdapter familyMemberAdapter = this.presenter;
        FamilyVipInfo familyVipInfo = (FamilyVipInfo) obj;
        int i = FamilyMemberActivity.DEFAULT_VALUE;
        // A null value is ignored, so the adapter keeps the last familyVipInfo it was given rather
        // than being cleared.
        if (familyVipInfo != null) {
            familyMemberAdapter.familyVipInfo = familyVipInfo;
            familyMemberAdapter.notifyDataSetChanged();
        }
    }

    public FamilyVipInfoObserver(FamilyMemberAdapter familyMemberAdapter) {
        this.presenter = familyMemberAdapter;
    }
}
