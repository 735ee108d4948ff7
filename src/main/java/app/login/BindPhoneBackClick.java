/*
 * Handles back on the bind-phone screen. If authActivityRef still yields a live auth activity, an
 * exit dialog is shown for it; otherwise the screen finishes.
 */
package app.login;

import android.app.Activity;
import android.view.View;

import cn.seltador.ease.ui.login.NewBindPhoneActivity;

import java.util.Optional;

import java.lang.ref.Reference;

public final class BindPhoneBackClick implements View.OnClickListener {
    public final NewBindPhoneActivity activity;

    public BindPhoneBackClick(NewBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null reference and a cleared reference both end as null here, so both lead to
        // finish().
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
