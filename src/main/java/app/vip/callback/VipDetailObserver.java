/*
 * Observer that picks the top fragment's starting page from the first non-null VipDetail. It shows
 * page 0 when isShowNormal is set and page 1 otherwise, switching without smooth scrolling.
 */
package app.vip.callback;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.vip.VipTopFragment;

public final class VipDetailObserver implements Observer {
    public VipDetailObserver(final VipTopFragment vipTopFragment) {
        this.topFragment = vipTopFragment;
    }


    @Override
    public final void onChanged(final Object o) {
        final VipTopFragment topFragment = this.topFragment;
        final VipDetail vipDetail = (VipDetail) o;
        if (!topFragment.loaded && vipDetail != null) {
            // The loaded flag is set before paging, so later updates never move the pager again.
            topFragment.loaded = true;
            topFragment.pager.setCurrentItem(!vipDetail.isShowNormal ? 1 : 0, false);
        }

    }


    public final VipTopFragment topFragment;
}
