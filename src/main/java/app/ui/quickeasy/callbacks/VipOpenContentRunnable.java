/*
 * Opens the VIP center from QuickEasyFragment for one content card, passing the fragment's
 * context, true and the card's id.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipOpenContentRunnable implements Runnable {
    public final QuickEasyFragment fragment;
    public final ContentBean content;

    public VipOpenContentRunnable(QuickEasyFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        QuickEasyFragment localFragment = fragment;
        ContentBean localContent = content;
        // The id comes from ContentBean.getId(), while VipOpenVoiceRunnable passes a voice's id
        // field.
        VipCenterActivity.launchWithId(localFragment.getContext(), true, localContent.getId());
    }
}
