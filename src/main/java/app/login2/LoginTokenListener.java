/*
 * Maps the SDK's login token result to ModelCallback calls: code 103000 passes the whole JSON as
 * success, 200020 is routed to the back-press callback, and anything else becomes a failure JSON
 * built from the code and description.
 */
package app.login2;

import com.cmic.sso.sdk.auth.TokenListener;
import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

// 本机号码登录后取号返回
public class LoginTokenListener implements TokenListener{

    public final ModelCallback callback;
    public LoginTokenListener(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetTokenComplete(int describe, JSONObject jsonObj) {
        // A null result becomes an empty object, which reads as code 0 and so takes the failure
        // path.
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        RichLogUtil.e(jsonObj.toString());
        final int resultCode = jsonObj.optInt("resultCode");
        if (resultCode == 103000) {
            this.callback.onSuccessResult(jsonObj.toString(), 2);
        } else if (resultCode == 200020) {
            this.callback.onBackPressedListener();
        } else {
            String resultDesc = jsonObj.optString("resultDesc");
            this.callback.onFailureResult(JsonBuildUtil.getJsonString(resultCode,resultDesc), 2);
        }
    }
}
