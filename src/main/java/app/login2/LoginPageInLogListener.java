/*
 * Logs under tag initSDK whether the SDK reports entering the authorization page: code "200087"
 * means entered, any other code means not.
 */
package app.login2;

import com.cmic.sso.sdk.view.LoginPageInListener;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

public class LoginPageInLogListener implements LoginPageInListener {

    @Override
    public void onLoginPageInComplete(String resultCode, JSONObject jsonObject) {
        if (resultCode.equals("200087")) {
            RichLogUtil.d("initSDK","page in---------------");
        } else {
            RichLogUtil.d("initSDK","移动未进入授权页面");
        }
    }
}
