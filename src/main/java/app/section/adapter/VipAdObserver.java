/*
 * Observer that passes each emitted VIP ad to the onVipAd method of the fragment's adapter.
 */
package app.section.adapter;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.ui.section.SectionFragment;

public final class VipAdObserver implements Observer {
    public final SectionFragment fragment;

    public VipAdObserver(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission is passed on unchanged, since no check is made here.
        this.fragment.adapter.onVipAd((VipAdBean) obj);
    }
}
