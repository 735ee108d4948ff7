/*
 * A stateless shared INSTANCE. Each apply reads the activity's field p at that moment, and a null
 * activity throws NullPointerException.
 */
package app.oauth.ui;

import android.widget.CheckBox;

import com.cmic.sso.sdk.view.LoginAuthActivity;

import java.util.function.Function;

/**
 * The agreement check box of the one-tap login page.
 */
public final class PrivacyCheckBoxFunction implements Function<LoginAuthActivity, CheckBox> {
    public static final PrivacyCheckBoxFunction INSTANCE = new PrivacyCheckBoxFunction();

    @Override
    public CheckBox apply(LoginAuthActivity activity) {
        return activity.p;
    }
}
