/*
 * Holds per-share fields and starts a prepared intent for a result, falling back to a TDialog on a
 * download page when no activity takes the intent; QQShareApi reuses its dialog URL.
 */
package app.sharing.connect.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.open.TDialog;

import app.sharing.connect.auth.AuthToken;

import sdk.config.SdkConstants;

/**
 * State of one Qzone share (which fields it needs, how it is reported) and the ways it is handed
 * to the QQ app.
 */
public class QzoneShareApi {
    public final AuthToken token;
    public String reportType;
    public boolean needUrl;
    public boolean needTitle;

    public QzoneShareApi(AuthToken token) {
        this.token = token;
    }

    /** The QQ download page the dialog shows when QQ is missing or too old for the action. */
    public String buildDialogUrl(String action) {
        // The action and app id are added as query parameters that Uri.Builder encodes, giving for
        // example action=shareToQzone&appid=<id>.
        return Uri.parse("https://im.qq.com/").buildUpon().appendQueryParameter("action", action)
                .appendQueryParameter("appid", token.appId).build().toString();
    }

    /** Starts the share in QQ; restoreLandscape tells the result page to turn back to landscape. */
    public void launch(Activity activity, int requestCode, Intent intent, boolean restoreLandscape) {
        // The extra is put on the caller's intent before the start, so the intent is changed even
        // if the start fails.
        intent.putExtra(SdkConstants.restoreLandscapeKey, restoreLandscape);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No listener is given here, unlike in QQShareApi's fallback, so the caller learns
            // nothing of this path.
            new TDialog(activity, "", buildDialogUrl("shareToQzone"), null, token).show();
        }
    }

    /** Older QQ versions answer through an assisting page; the share starts the same way. */
    public void startWithAssist(Activity activity, Intent intent, int requestCode) {
        // Same as launch with restoreLandscape false; note that requestCode comes last here but
        // second in launch.
        launch(activity, requestCode, intent, false);
    }
}
