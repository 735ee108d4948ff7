/*
 * An eager singleton whose userProfile is UserSession's holder object itself, so sign-in and
 * sign-out published there reach the search screen unchanged.
 */
package app.core.common.manager;

import cn.seltador.ease.bean.UserProfile;

import app.common.state.UserSession;

import m.p.p_2;

/**
 * The search screen's view of the signed-in user (held by {@link UserSession}).
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public final p_2<UserProfile> userProfile = UserSession.getInstance().userProfile;

    public static UserManager getInstance() {
        return INSTANCE;
    }
}
