// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.connect), which no registry serves.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * The see-through page that hands a request to QQ and its answer back. The app's share code starts
 * QQ itself and checks only that the manifest names this page, so it closes.
 */
public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
