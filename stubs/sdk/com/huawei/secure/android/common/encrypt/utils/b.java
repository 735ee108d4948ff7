// Stand-in for the Huawei secure-encrypt library (com.huawei.secure), which no registry serves.
package com.huawei.secure.android.common.encrypt.utils;

import android.util.Log;

/** Its log helper (the class and method names are as the app calls them); writes an error log. */
public class b {

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
