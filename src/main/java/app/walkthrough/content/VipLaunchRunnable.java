/*
 * Deferred action that opens VipCenterActivity for one content item. It passes the fragment's
 * context, true and the item's id to launchWithId. The bean and fragment are fixed at construction
 * and read only when run executes.
 */
package app.walkthrough.content;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

public final class VipLaunchRunnable implements Runnable {

    public final ContentBean contentBean;
    public final WalkThroughFragment fragment;

    public VipLaunchRunnable(WalkThroughFragment fragment1, ContentBean contentBean) {
        super();
        this.fragment = fragment1;
        this.contentBean = contentBean;
    }

    @Override
    public final void run() {
        WalkThroughFragment fragment = this.fragment;
        ContentBean contentBean = this.contentBean;
        VipCenterActivity.launchWithId(fragment.getContext(), true, contentBean.getId());
    }
}
