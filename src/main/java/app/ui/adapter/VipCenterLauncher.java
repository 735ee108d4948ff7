/*
 * When run, calls VipCenterActivity.launchWithId with the fragment's context, true and the held
 * content's id, so the content used is the one captured at construction.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.item.ItemFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipCenterLauncher implements Runnable {
    public final ItemFragment fragment;
    public final ContentBean content;

    public VipCenterLauncher(ItemFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        VipCenterActivity.launchWithId(this.fragment.getContext(), true, this.content.getId());
    }
}
