/*
 * Observer that acts on the first non-null VipDetail only: it moves the sheet's pager to page 1
 * when isShowNormal is false, or page 0 otherwise, without smooth scrolling.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.vip.VipSheetFragment;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class DetailObserver implements Observer {
    public final VipSheetFragment fragment;

    @Override
    public final void onChanged(Object it) {
        VipSheetFragment fragment = this.fragment;
        final VipDetail vipDetail = (VipDetail) it;

        if (fragment.initialized || vipDetail == null) {
            return;
        }
        // The pager adapter is checked before the flag is set, so a null adapter throws and leaves
        // the fragment uninitialized.
        Objects.requireNonNull(fragment.pagerAdapter);
        fragment.initialized = true;
        fragment.viewPager.setCurrentItem(!vipDetail.isShowNormal ? 1 : 0, false);
    }

    public DetailObserver(VipSheetFragment fragment) {
        this.fragment = fragment;
    }
}
