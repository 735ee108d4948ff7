/*
 * Deferred task that opens the VIP center for a content item. It passes the fragment's context,
 * true, and the content's id.
 */
package app.award;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.award.AwardDetailFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipCenterLaunchRunnable implements Runnable {

    public final ContentBean content;
    public final AwardDetailFragment fragment;

    public VipCenterLaunchRunnable(AwardDetailFragment awardDetailFragment, ContentBean contentBean) {
        fragment = awardDetailFragment;
        content = contentBean;
    }

    @Override
    public final void run() {
        AwardDetailFragment awardDetailFragment = this.fragment;
        ContentBean contentBean = this.content;
        // If the fragment is detached by the time this runs, getContext returns null and that null
        // is passed on.
        VipCenterActivity.launchWithId(awardDetailFragment.getContext(), true, contentBean.getId());
    }
}
