/*
 * Runnable that opens the VIP center for one content item by calling
 * VipCenterActivity.launchWithId with the fragment's context, true and the content's id.
 */
package app.sleep.callbacks;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.sleep.SleepFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class SleepVipOpenTask implements Runnable {
    public final SleepFragment fragment;
    public final ContentBean content;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ContentBean content = this.content;
        // The context is read when run executes, not at construction, so it is whatever the
        // fragment returns at that moment.
        VipCenterActivity.launchWithId(fragment.getContext(), true, content.getId());
    }

    public SleepVipOpenTask(SleepFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }
}
