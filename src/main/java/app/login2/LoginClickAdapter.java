/*
 * Implements the SDK's login-button click listener with empty start and completion callbacks, so
 * these click events are accepted and ignored.
 */
package app.login2;

import android.content.Context;

import com.cmic.sso.sdk.view.LoginClickListener;

import org.json.JSONObject;

// 手机第一登录方式点击回调：
public class LoginClickAdapter implements LoginClickListener {
    @Override
    public void onLoginClickStart(Context context, JSONObject jsonObject) {
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
    }
}
