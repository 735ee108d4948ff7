/*
 * Receives the tap on a push notification through the Umeng notification-click activity and shows
 * the push layout. When the intent's "body" extra is a non-empty string, it runs a PushClickTask
 * for that body on the UI thread.
 */
package cn.seltador.ease.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.seltador.ease.fm.R;

import com.umeng.message.UmengNotifyClickActivity;

import app.push.PushClickTask;
import e.m.a.a;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    public static final String TAG = MfrMessageActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            a.g(2, TAG, "bundle: " +  bundle);
        }

        String body = intent.getStringExtra("body");
        a.g(2, TAG, e.d.a.a.a.u("body: ", body));

        // TextUtils.isEmpty is true both for a missing extra (null) and for "", so neither case
        // starts a task.
        if (!TextUtils.isEmpty(body)) {
            runOnUiThread(new PushClickTask(this, body));
        }
    }
}
