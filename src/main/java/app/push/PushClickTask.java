/*
 * Runnable that replays a push notification click: it parses the message string as JSON, builds a
 * Umeng message flagged as clicked, and lets a new Umeng click handler act on it from the
 * activity.
 */
package app.push;

import android.app.Activity;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.ui.push.MfrMessageActivity;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public final class PushClickTask implements Runnable {

    public final MfrMessageActivity activity;
    public final String message;

    public PushClickTask(MfrMessageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        String message = this.message;
        try {
            JSONObject msg = new JSONObject(message);
            UMessage uMessage = new UMessage(msg);
            uMessage.clickOrDismiss = true;
            UmengNotificationClickHandler umengNotificationClickHandler = new UmengNotificationClickHandler();
            umengNotificationClickHandler.handleMessage(activity, uMessage);
        } catch (Exception e) {
            e.printStackTrace();
            // Payload could not be handled: open the main screen instead
            BaseActivity.startNewTask(activity, MainActivity.class);
        }
        // Runs after either path, so the activity closes whether or not the payload was handled.
        activity.finish();
    }
}
