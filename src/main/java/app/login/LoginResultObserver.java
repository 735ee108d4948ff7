/*
 * Reacts to login UiEvents on the login screen. Any non-null event hides the loading view. An
 * event with a resource id or text is shown through s_2, and the user stays on the screen. An
 * event with neither sets RESULT_OK, optionally starts the view model's main activity class, and
 * finishes.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.seltador.ease.ui.login.NewLoginActivity;

import m.y.s_2;
import androidx.lifecycle.Observer;

public final class LoginResultObserver implements Observer<UiEvent> {
    public final NewLoginActivity activity;

    public LoginResultObserver(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UiEvent resultEvent) {
        if (resultEvent != null) {
            activity.loadingView.setVisibility(View.GONE);
            // resId is checked before text. An event built from a TextHolder sets neither of them,
            // so it takes the success branch.
            if (resultEvent.resId != null) {
                s_2.B0(activity.getApplicationContext(), resultEvent.resId, Toast.LENGTH_SHORT).show();
            } else if (resultEvent.text != null) {
                s_2.C0(activity.getApplicationContext(), resultEvent.text, Toast.LENGTH_SHORT).show();
            } else {
                activity.setResult(Activity.RESULT_OK);
                if (activity.viewModel.mainActivityClass != null) {
                    Intent intent = new Intent(activity, activity.viewModel.mainActivityClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!TextUtils.isEmpty(activity.viewModel.phone)) {
                        // When a phone number is present, it is carried as the intent action
                        // rather than as an extra.
                        intent.setAction(activity.viewModel.phone);
                    }
                    activity.startActivity(intent);
                }
                // finish() runs even when no main activity class is set.
                activity.finish();
            }
        }
    }
}
