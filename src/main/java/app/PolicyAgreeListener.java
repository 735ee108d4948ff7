/*
 * Agree button handler that records consent on the prompt's activity, runs the app's
 * post-permission setup, tells the activity the policy was agreed, then initializes analytics, in
 * that order.
 */
package app;

import android.content.DialogInterface;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.app.App;

import app.util2.AnalyticsHelper;

public class PolicyAgreeListener implements DialogInterface.OnClickListener {
    public final FullscreenActivity.PolicyPrompt handler;

    public PolicyAgreeListener(FullscreenActivity.PolicyPrompt handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.privacyState.setAgreed(true);
        App.instance.initPermissionGranted();
        handler.activity.onPolicyAgreed();
        AnalyticsHelper.init2(App.instance);
    }
}
