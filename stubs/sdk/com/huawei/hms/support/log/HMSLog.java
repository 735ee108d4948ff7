// Stand-in for the Huawei HMS push SDK (com.huawei.hms), which no registry serves.
package com.huawei.hms.support.log;

import android.util.Log;

/** Log helper of the Huawei push SDK, writing to android.util.Log. */
public class HMSLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
