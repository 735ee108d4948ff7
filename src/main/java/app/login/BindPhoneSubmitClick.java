/*
 * Click listener that ignores which view was clicked and sends every click to the bind-phone
 * activity's gotoOtherLoginWay.
 */
package app.login;

import android.view.View;

import cn.seltador.ease.ui.login.NewBindPhoneActivity;

public final class BindPhoneSubmitClick implements View.OnClickListener {
    public final NewBindPhoneActivity activity;

    public BindPhoneSubmitClick(NewBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gotoOtherLoginWay();
    }
}
