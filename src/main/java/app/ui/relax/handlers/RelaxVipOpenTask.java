/*
 * Runnable that opens the VIP center from the relax fragment for one content item. It passes true
 * and that item's id to VipCenterActivity.start.
 */
package app.ui.relax.handlers;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.relax.RelaxFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class RelaxVipOpenTask implements Runnable {
    public final RelaxFragment fragment;
    public final ContentBean content;

    public RelaxVipOpenTask(RelaxFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        // The fragment's context is fetched only when the task runs.
        VipCenterActivity.start(fragment.getContext(), true, content.getId());
    }
}
