/*
 * Observer that calls the fragment's updateMetaInfo each time a UserProfile value is emitted, null
 * included. The emitted profile is passed nowhere else.
 */
package app.fm.ui;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.fm.FmFragment;
import androidx.lifecycle.Observer;

public final class FmProfileObserver implements Observer {
    public final FmFragment fragment;

    public FmProfileObserver(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final UserProfile userProfile = (UserProfile) o;
        fragment.updateMetaInfo();
    }
}
