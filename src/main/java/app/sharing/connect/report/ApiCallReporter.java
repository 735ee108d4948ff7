/*
 * A static bridge that hands one SDK-call event to ReportManager, with the token's app id as its
 * value.
 */
package app.sharing.connect.report;

import android.content.Context;

import app.sharing.connect.auth.AuthToken;
import app.sharing.open.ReportManager;

/**
 * Records which SDK call the app made (for example a share handed to QQ) for the session's app.
 */
public final class ApiCallReporter {

    public static void report(Context context, AuthToken token, String action, String api) {
        // action becomes the event field and api the ext field; the app id fills the value field,
        // and no extra is sent.
        ReportManager.getInstance().report(action, api, token.appId, null);
    }
}
