/*
 * Fetches the tips again, with sort set, each time the observed VipDetail changes.
 */
package app.ui.quickeasy.callbacks;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.quickeasy.TipsFragment;

public final class VipDetailConsumer implements Observer {
    public final TipsFragment fragment;

    public VipDetailConsumer(TipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TipsFragment localFragment = fragment;
        // The value is cast but never read, so any change, even to null, triggers the fetch.
        VipDetail vipDetail = (VipDetail) obj;

        localFragment.tipsViewModel.fetchTips(false, true);
    }
}
