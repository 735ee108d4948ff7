/*
 * Builds an AuthToken for the app id and fills in its access token and openid from the SDK's
 * preferences file.
 */
package app.sharing.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QQ session a client starts with: the token and openid last kept for the app id.
 */
public class AuthSession {
    public final AuthToken token;

    public AuthSession(String appId, Context context) {
        token = new AuthToken(appId);
        // Read through AuthToken's static preferences, which need PrefsWriter's application
        // context to be set beforehand.
        SharedPreferences prefs = AuthToken.getPreferences();
        // Each value is null when nothing was kept under that app id's key.
        token.accessToken = prefs.getString(AuthToken.getTokenKey(appId), null);
        token.openId = prefs.getString(AuthToken.getOpenIdKey(appId), null);
    }
}
