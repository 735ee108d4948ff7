/*
 * Passes the SDK's checkbox click to the ModelCallback's onLoginClick with the context, handing on
 * null in place of the JSON the SDK supplied.
 */
package app.login2;

import android.content.Context;

import com.cmic.sso.sdk.view.CheckBoxListener;
import com.rich.oauth.callback.ModelCallback;

import org.json.JSONObject;

public class CheckBoxClickAdapter implements CheckBoxListener{
    public final ModelCallback callback;
    public CheckBoxClickAdapter(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginClick(Context context, JSONObject jsonObject) {
        this.callback.onLoginClick(context, null);
    }
}
