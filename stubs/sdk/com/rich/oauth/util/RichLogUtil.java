// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.util;

import android.util.Log;

/** Log helper of the login SDK, writing to android.util.Log. */
public class RichLogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String message) {
        Log.e("RichAuth", message);
    }
}
