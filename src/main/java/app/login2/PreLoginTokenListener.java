/*
 * Maps the SDK's pre-login number lookup result to ModelCallback calls tagged with source type 2.
 */
package app.login2;

import com.cmic.sso.sdk.auth.TokenListener;
import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

// 本机号码预取号返回
public class PreLoginTokenListener implements TokenListener{
    public final ModelCallback callback;
    public PreLoginTokenListener(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetTokenComplete(int describe, JSONObject jsonObj) {
        if(jsonObj != null){
            // Code 103000 forwards the whole JSON as success; 200005 (phone-state permission not
            // granted) and 200022 (no network) get fixed descriptions, and other codes keep the
            // SDK's own description.
            final int resultCode = jsonObj.optInt("resultCode");
            //返回码是103000是预取号成功
            if (resultCode == 103000) {
                callback.onPreLoginSuccessResult(jsonObj.toString(), 2);
            } else if (resultCode == 200005) {
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(200005, "用户未授权（READ_PHONE_STATE）"), 2);
            } else if (resultCode == 200022) {
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(200022, "无网络"), 2);
            } else {
                final String resultDesc = jsonObj.optString("resultDesc");
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode,resultDesc), 2);
            }
        }else {
            // A null result is reported directly with its own code 55552 rather than read as an
            // empty object.
            callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(55552, "移动预登陆接口json为空"), 2);
        }
    }
}
