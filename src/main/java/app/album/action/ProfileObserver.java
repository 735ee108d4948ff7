/*
 * Rebuilds the fragment's options menu whenever a UserProfile change arrives, by invalidating the
 * host activity's menu. The profile value itself is never read, so any change at all causes a menu
 * refresh.
 */
package app.album.action;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.album.AlbumFragment;
import androidx.lifecycle.Observer;

public final class ProfileObserver implements Observer {
    public final AlbumFragment fragment;

    public ProfileObserver(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object entity) {
        Fragment fragment = this.fragment;
        UserProfile userProfile = (UserProfile) entity;
        fragment.getActivity().invalidateOptionsMenu();
    }
}
