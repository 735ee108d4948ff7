// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/** Events of the one-tap login page opened by RichAuth.login. */
public interface TokenCallback {
    void onTokenSuccessResult(String token, String carrier);

    void onTokenFailureResult(String reason);

    void onOtherLoginWayResult();

    void onBackPressedListener();

    void onLoginClick(Context context, JSONObject config);
}
