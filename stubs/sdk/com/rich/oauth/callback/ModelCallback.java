// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/** Results of the carrier login steps, each with the carrier type. */
public interface ModelCallback {
    void onPreLoginSuccessResult(String result, int type);

    void onPreLoginFailuresResult(String result, int type);

    void onSuccessResult(String result, int type);

    void onFailureResult(String result, int type);

    void onGetAccessCodeSuccessResult(String result, int type);

    void onGetAccessCodeFailureResult(String result, int type);

    void onOtherLoginWayResult(int type);

    void onBackPressedListener();

    void onLoginClick(Context context, JSONObject config);
}
