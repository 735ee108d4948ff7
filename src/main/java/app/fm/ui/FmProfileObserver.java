package app.fm.ui;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.fm.FmFragment;

import m.p.q_2;

/**
 * A profile change triggers a meta info refresh; the profile object is not inspected.
 */
public final class FmProfileObserver implements q_2 {
    public final FmFragment fragment;

    public FmProfileObserver(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        final UserProfile userProfile = (UserProfile) o;
        fragment.updateMetaInfo();
    }
}
