/*
 * Deferred action that opens VipCenterActivity with true and the content's id, but only while the
 * fragment's activity is a MainActivity that reports isHomeVisible; in any other case, including a
 * null activity, it does nothing.
 */
package app.home.bind;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.home.HomeFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipCenterLauncher implements Runnable {
    public final HomeFragment fragment;
    public final ContentBean content;

    public VipCenterLauncher(HomeFragment fragment, ContentBean content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ContentBean content = this.content;
        if (fragment.getActivity() instanceof MainActivity && ((MainActivity) fragment.getActivity()).isHomeVisible()) {
            VipCenterActivity.start(fragment.getContext(), true, content.getId());
        }
    }
}
