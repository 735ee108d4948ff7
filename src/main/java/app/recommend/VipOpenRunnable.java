/*
 * Deferred action that opens the VIP center for one content item. It passes the fragment's U()
 * result, true, and the content's id to launchWithId.
 */
package app.recommend;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.trial.RecommendFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipOpenRunnable implements Runnable {
    public final RecommendFragment fragment;
    public final ContentBean content;

    public VipOpenRunnable(RecommendFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void run() {
        VipCenterActivity.launchWithId(fragment.U(), true, content.getId());
    }
}
