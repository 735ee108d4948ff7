// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/** Result of a token request ("resultCode", "token", "resultDesc" in the JSON). */
public interface TokenListener {
    void onGetTokenComplete(int type, JSONObject result);
}
