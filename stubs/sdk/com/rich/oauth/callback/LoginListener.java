// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/** The app-facing listener the carrier login results are passed on to. */
public interface LoginListener {
    void onPreLoginSuccessListener(String result, int type);

    void onPreLoginFailureListener(String result, int type);

    void onLoginSuccessListener(String result, int type);

    void onLoginFailureListener(String result, int type);

    void onAccesscodeSuccessListener(String result, int type);

    void onAccesscodeFailureListener(String result, int type);

    void onLoginOtherWayListener(int type);

    void onBackPressedListener();

    void onLoginClick(Context context, JSONObject config);
}
