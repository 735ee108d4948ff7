/*
 * Receives WeChat's answers and turns a granted sign-in into an in-app broadcast. onCreate and
 * onNewIntent both pass the intent to the WeChat API, which calls back onReq or onResp on this
 * object. Either callback ends the screen, so it never stays open once an answer is handled.
 */
package cn.seltador.ease.fm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat answers a sign-in request to (WeChat opens the app package's
 * wxapi.WXEntryActivity): it hands the granted code on to the login screens' receivers as
 * NOTIFICATION_FRESH_WEIXIN_CODE and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id LoginViewModel sends the request with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        // An intent that is no WeChat answer has nothing to hand on.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A second answer can reach the screen while it is already open; setIntent runs first so
        // getIntent stays in step with the answer being handled.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted sign-in carries a code; a refused or cancelled one just closes, and the
        // login screen stays as it was.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("NOTIFICATION_FRESH_WEIXIN_CODE");
            // The receivers are registered as not exported, so the broadcast names this app.
            intent.setPackage(getPackageName());
            // The instanceof check above guarantees the cast; receivers read the value under the
            // extra key code.
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
        finish();
    }
}
