/*
 * Plays a short horizontal shake on the activity's q view; one shared INSTANCE is enough because
 * the action keeps no state.
 */
package app.authpage.custom;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.cmic.sso.sdk.view.LoginAuthActivity;

import java.util.function.Consumer;

/**
 * Shakes the one-tap login page's agreement when a way to log in is tapped before agreeing, as the
 * page does for its own login button.
 */
public final class PrivacyUncheckedAction implements Consumer<LoginAuthActivity> {
    public static final PrivacyUncheckedAction INSTANCE = new PrivacyUncheckedAction();

    @Override
    public void accept(LoginAuthActivity activity) {
        TranslateAnimation shake = new TranslateAnimation(0f, 10f, 0f, 0f);
        shake.setDuration(60L);
        shake.setRepeatMode(Animation.REVERSE);
        // Five repeats in reverse mode give six 60 ms passes, alternating 10 px right and back:
        // 360 ms in all, ending where it started.
        shake.setRepeatCount(5);
        activity.q.startAnimation(shake);
    }
}
