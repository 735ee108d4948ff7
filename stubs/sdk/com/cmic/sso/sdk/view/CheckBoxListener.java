// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.view;

import android.content.Context;

import org.json.JSONObject;

/** Login tapped on the one-tap login page. */
public interface CheckBoxListener {
    void onLoginClick(Context context, JSONObject config);
}
