// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.view;

import android.content.Context;

import org.json.JSONObject;

/** Start and end of a login tap on the one-tap login page. */
public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject config);

    void onLoginClickComplete(Context context, JSONObject config);
}
