/*
 * Observer that casts each value to VipAdBean and passes it, null included, to onVipAd on the
 * HomeFragment's adapter.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.ui.home.HomeFragment;
import androidx.lifecycle.Observer;

public final class VipAdObserver implements Observer {
    public final HomeFragment fragment;

    public VipAdObserver(HomeFragment binder) {
        fragment = binder;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        VipAdBean bean = (VipAdBean) o;
        fragment.adapter.onVipAd(bean);
    }
}
