/*
 * Wraps the private SharedPreferences file of one app id. getInstance builds a fresh holder on
 * each call and appends the id to a fixed prefix, so each id has its own file.
 */
package app.sharing.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QQ share code's stored settings of one app id.
 */
public class SdkConfigHolder {
    public final SharedPreferences prefs;

    public SdkConfigHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SdkConfigHolder getInstance(Context context, String appId) {
        return new SdkConfigHolder(context.getSharedPreferences("qq_share_settings_" + appId, Context.MODE_PRIVATE));
    }
}
