/*
 * Builds an mqqapi share link from the share bundle and starts it for a result. When no activity
 * handles the link, it falls back to a TDialog showing the page that QzoneShareApi builds. The
 * token supplies the app id for the link and for the dialog.
 */
package app.sharing.connect.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.tencent.open.TDialog;

import app.sharing.auth.UiListener;
import app.sharing.connect.auth.AuthToken;
import app.sharing.open.utils.SdkUtils;

/**
 * Shares a link to a QQ friend: hands the share to the QQ app through its mqqapi link, or shows
 * the dialog that asks for QQ when no app takes the link.
 */
public class QQShareApi {
    public final AuthToken token;

    public QQShareApi(AuthToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, UiListener listener) {
        // The fixed start of the link; each later parameter is appended after '&'.
        StringBuilder link = new StringBuilder("mqqapi://share/to_fri?src_type=app&version=1&file_type=news");
        // Each field goes Base64-encoded without line breaks, so it stays one query value.
        String[][] fields = {{"title", "title"}, {"summary", "description"}, {"targetUrl", "url"},
                {"imageUrl", "image_url"}, {"imageLocalUrl", "file_data"}, {"appName", "app_name"}};
        // Each pair maps a bundle key to the link's parameter name; for example, summary goes out
        // as description and targetUrl as url.
        for (String[] field : fields) {
            String value = params.getString(field[0]);
            // Missing or empty values are left out completely rather than sent empty.
            if (!SdkUtils.isEmpty(value)) {
                // For example, the title "Hi" becomes the UTF-8 bytes 48 69 and goes out as
                // title=SGk=.
                link.append('&').append(field[1]).append('=')
                        .append(Base64.encodeToString(SdkUtils.getBytesUtf8(value), Base64.NO_WRAP));
            }
        }
        // These three are always appended, whatever fields were skipped; req_type defaults to 1
        // and cflag to 0 when the bundle lacks them.
        link.append("&share_id=").append(token.appId)
                .append("&req_type=").append(params.getInt("req_type", 1))
                .append("&cflag=").append(params.getInt("cflag", 0));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString()));
        // The caller's package name travels as an intent extra, outside the link.
        intent.putExtra("pkg_name", activity.getPackageName());
        try {
            // 10103 is the request code under which the result comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 10103);
        } catch (ActivityNotFoundException e) {
            // Only reached when no app takes the link; the listener goes to the dialog, so an
            // outcome can still be reported.
            new TDialog(activity, "", new QzoneShareApi(token).buildDialogUrl("shareToQQ"), listener, token).show();
        }
    }
}
