/*
 * Handles back on the login screen. If authActivityRef still yields a live auth activity, an exit
 * dialog is shown for it; otherwise the login screen finishes.
 */
package app.login;

import android.app.Activity;
import android.view.View;

import cn.seltador.ease.ui.login.NewLoginActivity;

import java.util.Optional;

import java.lang.ref.Reference;

public final class LoginBackClick implements View.OnClickListener {
    public final NewLoginActivity activity;

    public LoginBackClick(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null reference and a cleared reference both give null here, and both lead to finish().
        Activity authActivity = Optional.ofNullable(activity.authActivityRef)
                .map(Reference::get)
                .orElse(null);
        if (authActivity != null) {
            activity.showExitDialog(authActivity);
        } else {
            activity.finish();
        }
    }
}
