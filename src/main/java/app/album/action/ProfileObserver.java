package app.album.action;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.album.AlbumFragment;

import m.p.q_2;

/**
 * Refreshes the options menu whenever the profile changes; the profile value itself is not read.
 */
public final class ProfileObserver implements q_2 {
    public final AlbumFragment fragment;

    public ProfileObserver(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object entity) {
        Fragment fragment = this.fragment;
        UserProfile userProfile = (UserProfile) entity;
        fragment.getActivity().invalidateOptionsMenu();
    }
}
