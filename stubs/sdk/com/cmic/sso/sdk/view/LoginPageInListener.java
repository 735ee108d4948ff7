// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.view;

import org.json.JSONObject;

/** The one-tap login page was (or was not) opened. */
public interface LoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject result);
}
