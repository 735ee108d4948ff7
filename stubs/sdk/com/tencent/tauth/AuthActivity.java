// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.connect), which no registry serves.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

/**
 * The page QQ comes back to after a sign-in or a share. The app's shares wait for no answer from
 * QQ, so it only closes; the app's share code checks that the manifest names it.
 */
public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
