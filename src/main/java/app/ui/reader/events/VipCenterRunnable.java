/*
 * Deferred action that opens the VIP center for one content item by passing the fragment's
 * context, the flag true and the item's id to VipCenterActivity.launchWithId.
 */
package app.ui.reader.events;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.reader.NewReaderFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipCenterRunnable implements Runnable {

    public final NewReaderFragment fragment;
    public final ContentBean contentBean;

    public VipCenterRunnable(NewReaderFragment newReaderFragment, ContentBean bean) {
        fragment = newReaderFragment;
        contentBean = bean;
    }

    @Override
    public void run() {
        NewReaderFragment fragment1 = fragment;
        // The context is read at run time, not at construction, so it is null if the fragment is
        // detached by then.
        VipCenterActivity.launchWithId(fragment1.getContext(), true, contentBean.getId());
    }
}
