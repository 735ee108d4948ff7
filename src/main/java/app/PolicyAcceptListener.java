/*
 * Positive button handler for the follow-up privacy dialog: it marks the policy as agreed on the
 * activity, runs the app's post-permission setup, then initializes analytics, without calling
 * onPolicyAgreed.
 */
package app;

import android.content.DialogInterface;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.app.App;

import app.util2.AnalyticsHelper;

public class PolicyAcceptListener implements DialogInterface.OnClickListener {
    public final FullscreenActivity activity;

    public PolicyAcceptListener(FullscreenActivity activity, boolean finishWhenAgree) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.privacyState.setAgreed(true);
        App.instance.initPermissionGranted();
        AnalyticsHelper.init2(App.instance);
    }
}
