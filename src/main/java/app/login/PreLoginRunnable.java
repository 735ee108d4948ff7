/*
 * Starts one-click login directly when an earlier pre-login has already succeeded. Otherwise it
 * asks RichAuth to pre-login with a navigating PreLoginListener, which opens one-click login once
 * pre-login succeeds.
 */
package app.login;

import cn.seltador.ease.ui.login.NewLoginActivity;

import com.rich.oauth.core.RichAuth;

public final class PreLoginRunnable implements Runnable {
    public final NewLoginActivity activity;

    public PreLoginRunnable(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both a null and a FALSE tokenState take the pre-login path.
        if (activity.tokenState != null && activity.tokenState) {
            activity.startOneClickLogin();
        } else {
            PreLoginListener preLoginListener = new PreLoginListener(activity, true);
            RichAuth.getInstance().preLogin(activity, preLoginListener);
            RichAuth.getInstance().p = 0L;
        }
    }
}
