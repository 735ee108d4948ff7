/*
 * Captures a TopMenuFragment and a ContentBean at construction and, when run, opens
 * VipCenterActivity with the fragment's context, the flag true and the content's getId(). The
 * fragment must be attached, since Fragment.getContext() returns null after detaching.
 */
package app.topmenu.action;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.topmenu.TopMenuFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class OpenVipCenterForContent implements Runnable {
    public final TopMenuFragment fragment;
    public final ContentBean contentBean;
    public OpenVipCenterForContent(TopMenuFragment fragment, ContentBean contentBean) {
        this.fragment = fragment;
        this.contentBean = contentBean;
    }
    @Override
    public void run() {
        Fragment fragment = this.fragment;
        ContentBean contentBean = this.contentBean;
        VipCenterActivity.launchWithId(fragment.getContext(), true, contentBean.getId());
    }
}
