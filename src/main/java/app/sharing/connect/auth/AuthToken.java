/*
 * Holds the mutable session values of one app id. Static helpers give the preferences file and the
 * per-app-id key names that AuthSession reads with.
 */
package app.sharing.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.sharing.open.PrefsWriter;

/**
 * The QQ session of one app id: its access token and the user's openid, kept in the SDK's
 * preferences under keys of that app id.
 */
public class AuthToken {
    public final String appId;
    public String openId;
    public String accessToken;
    /**
     * Absolute time in milliseconds since the epoch; it is 0 until setAccessToken runs.
     */
    public long expiresAt;

    public AuthToken(String appId) {
        this.appId = appId;
    }

    public static SharedPreferences getPreferences() {
        // The context comes from PrefsWriter.getContext, so calling this before that context is
        // set throws NullPointerException.
        return PrefsWriter.getContext().getSharedPreferences("qq_share_session", Context.MODE_PRIVATE);
    }

    public static String getTokenKey(String appId) {
        // The keys carry the app id, so several app ids share one file without clashing, for
        // example token_42 and openid_42.
        return "token_" + appId;
    }

    public static String getOpenIdKey(String appId) {
        return "openid_" + appId;
    }

    /** A null token ends the session; the expiry counts from now. */
    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        // For example, expiresInSeconds "7200" read at time T gives T + 7200000. A non-numeric
        // value makes parseLong throw NumberFormatException after accessToken has already been
        // assigned.
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
