/*
 * Shows the avatar container only when a non-empty URL arrives, the ambiance setting is off and
 * the current user is a VIP. In every other case the container is hidden. On the shown path, the
 * URL and imageView go through the call chain started from the fragment's context, and only then
 * does the container become visible.
 */
package app.me.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.me.MeFragment;

import app.common.state.SettingStore;
import app.common.state.UserSession;
import androidx.lifecycle.Observer;

public final class AvatarLoadObserver implements Observer<String> {
    public final MeFragment fragment;
    public final View container;
    public final ImageView imageView;

    public AvatarLoadObserver(MeFragment fragment, View container, ImageView imageView) {
        this.fragment = fragment;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public void onChanged(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            container.setVisibility(View.GONE);
        } else {
            Boolean enabled = SettingStore.getInstance().ambianceEnabled.d();
            // A flag that was never set (null) counts as ambiance off, so a VIP with no stored
            // value still sees the avatar.
            boolean ambianceOff = enabled == null ? true : !enabled.booleanValue();
            if (ambianceOff && UserSession.getInstance().isVip()) {
                e.e.a.c.c(fragment.getContext())
                        .g(fragment)
                        .l(avatarUrl)
                        .W(e.e.a.b.d())
                        .L(imageView);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }
}
