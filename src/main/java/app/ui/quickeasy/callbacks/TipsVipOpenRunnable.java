/*
 * Opens the VIP center for one tips card, passing the fragment's context, true and the card's id
 * to VipCenterActivity.launchWithId.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.quickeasy.TipsFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class TipsVipOpenRunnable implements Runnable {
    public final TipsFragment fragment;
    public final ContentBean content;

    public TipsVipOpenRunnable(TipsFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        TipsFragment localFragment = fragment;
        ContentBean localContent = content;

        // Fragment.getContext() returns null once the fragment is detached, so run this only while
        // it is attached.
        VipCenterActivity.launchWithId(localFragment.getContext(), true, localContent.getId());
    }
}
