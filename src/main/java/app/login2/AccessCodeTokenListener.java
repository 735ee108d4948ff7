/*
 * Turns the SDK's access-code token callback into a ModelCallback success or failure call, both
 * tagged with source type 2.
 */
package app.login2;

import com.cmic.sso.sdk.auth.TokenListener;
import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

// accessCode回调
public class AccessCodeTokenListener  implements TokenListener{
    public final ModelCallback callback;
    public AccessCodeTokenListener(ModelCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onGetTokenComplete(int describe, JSONObject jsonObj) {
        // A null result is replaced by an empty object, so the lookups below yield resultCode 0
        // and an empty token, which takes the failure branch.
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        final int resultCode = jsonObj.optInt("resultCode");
        final String accessToken = jsonObj.optString("token");
        //返回码是103000是获取成功
        if (resultCode == 103000) {
            this.callback.onGetAccessCodeSuccessResult(accessToken, 2);
        } else {
            String resultDesc = jsonObj.optString("resultDesc");
            this.callback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(resultCode,resultDesc), 2);
        }
    }
}
