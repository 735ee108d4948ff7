/*
 * Opens VipCenterActivity from the fragment's context, passing true and the id of the content that
 * was tapped.
 */
package app.vellalor.ui;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.vellalor.VellaLorFragment;

public final class VipCenterLauncher implements Runnable {
    public final VellaLorFragment fragment;
    public final ContentBean contentBean;

    public VipCenterLauncher(VellaLorFragment fragment, ContentBean contentBean) {
        this.fragment = fragment;
        this.contentBean = contentBean;
    }

    @Override
    public void run() {
        VipCenterActivity.launchWithId(fragment.getContext(), true, contentBean.getId());
    }
}
