/*
 * Click listener that ignores the clicked view and forwards every click to the login activity's
 * gotoOtherLoginWay.
 */
package app.login;

import android.view.View;

import cn.seltador.ease.ui.login.NewLoginActivity;

public final class LoginSubmitClick implements View.OnClickListener {
    public final NewLoginActivity activity;

    public LoginSubmitClick(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gotoOtherLoginWay();
    }
}
