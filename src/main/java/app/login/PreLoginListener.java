/*
 * Callback for RichAuth pre-login. Success sets tokenState to TRUE and, when navigateOnSuccess is
 * set, starts one-click login at once. Failure matters only in the navigating case: with no token
 * yet and onboarding not complete, it falls back to the regular login activity.
 */
package app.login;

import cn.seltador.ease.ui.login.NewLoginActivity;

import com.rich.oauth.callback.PreLoginCallback;

import e.m.a.a;

import java.util.Optional;

public class PreLoginListener implements PreLoginCallback {
    public final NewLoginActivity activity;
    public final boolean navigateOnSuccess;

    public PreLoginListener(NewLoginActivity activity, boolean navigateOnSuccess) {
        this.activity = activity;
        this.navigateOnSuccess = navigateOnSuccess;
    }

    @Override
    public void onPreLoginSuccess() {
        activity.tokenState = Boolean.TRUE;
        a.b("prelogin success");
        if (navigateOnSuccess) {
            activity.startOneClickLogin();
        }
    }

    @Override
    public void onPreLoginFailure(String reslut) {
        a.b("prelogin fail: " + reslut);
        // A null tokenState counts as false, so a failure before any success still triggers the
        // fallback. A failure after an earlier success is ignored.
        if (navigateOnSuccess && !Optional.ofNullable(activity.tokenState).orElse(Boolean.FALSE)) {
            if (!activity.isOnboardingComplete()) {
                activity.gotoLoginActivity();
            }
        }
    }
}
