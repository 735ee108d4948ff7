/*
 * RxJava Action whose run asks UserSession to sync the user profile. It keeps no state, so the
 * single INSTANCE can be shared.
 */
package app.vip.callback;

import app.common.state.UserSession;
import io.reactivex.functions.Action;

public final class ReloadProfileRunnable implements Action {
    public ReloadProfileRunnable() {
    }


    @Override
    public final void run() {
        UserSession.getInstance().syncUserProfile();
    }


    public static final ReloadProfileRunnable INSTANCE = new ReloadProfileRunnable();

}
