/*
 * Runnable that opens the VIP center from the progress fragment for one content item. It passes
 * true and the content id to VipCenterActivity.start.
 */
package app.ui.flow;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.flow.ProgressFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class ProgressVipOpenTask implements Runnable {

    public final ProgressFragment fragment;
    public final ContentBean content;

    public ProgressVipOpenTask(ProgressFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        // The context is read when the task runs, not when it is built.
        VipCenterActivity.start(fragment.getContext(), true, content.getId());
    }

}
