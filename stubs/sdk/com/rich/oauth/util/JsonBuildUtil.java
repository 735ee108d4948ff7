// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON result strings passed to the login callbacks. */
public class JsonBuildUtil {

    public static String getJsonString(int resultCode, String resultDesc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("resultDesc", resultDesc);
        } catch (JSONException e) {
            // Only fails for non-finite numbers, which an int is not.
        }
        return json.toString();
    }
}
