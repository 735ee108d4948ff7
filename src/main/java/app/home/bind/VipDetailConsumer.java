/*
 * Reacts to any VipDetail change, including null, by asking the fragment's home view model to
 * refresh with false, whatever the detail holds.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.home.HomeFragment;
import androidx.lifecycle.Observer;

public final class VipDetailConsumer implements Observer<VipDetail> {
    public final HomeFragment fragment;

    public VipDetailConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(VipDetail vipDetail) {
        fragment.homeViewModel.refresh(false);
    }
}
