// Stand-in for the QQ connect SDK (com.tencent.open, com.tencent.connect), which no registry serves.
package com.tencent.open;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * The dialog the app shows when QQ is missing or too old for a share. The real one loads a web
 * page; this stand-in has none to load and says that QQ is not installed.
 */
public class TDialog extends Dialog {

    public TDialog(Activity activity, String action, String url, Object listener, Object token) {
        super(activity);
        TextView message = new TextView(activity);
        message.setText("未安装QQ，请先安装QQ");
        message.setPadding(48, 48, 48, 48);
        setContentView(message);
    }
}
