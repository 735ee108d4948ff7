// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

/**
 * Entry point of the one-tap carrier login. This stand-in has no carrier to ask, so every call
 * answers, on the main thread, that one-tap login is not available on this device; the app then
 * falls back to its phone number and SMS code login.
 */
public class RichAuth {
    static final String NOT_AVAILABLE = "本机不支持一键登录";
    static final RichAuth instance = new RichAuth();
    /** A time stamp the app resets after asking for pre-login. */
    public long p;

    public static RichAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitFailure(NOT_AVAILABLE));
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPreLoginFailure(NOT_AVAILABLE));
    }

    /** No login page opens; the failure comes back instead. */
    public void login(Activity activity, TokenCallback callback, UIConfigBuild config) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onTokenFailureResult(NOT_AVAILABLE));
    }

    /** No login page is ever open. */
    public void closeOauthPage() {
    }
}
