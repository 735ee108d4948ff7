/*
 * Drops one cached package lookup and looks the package up again, so the cache matches what is
 * installed now.
 */
package app.sharing.open.utils;

import android.content.Context;

/**
 * Refreshes a kept package lookup, so a QQ installed or removed since the last look is seen.
 */
public final class PackageChecker {

    public static void check(Context context, String key, String packageName) {
        // The entry is removed by key but refilled by packageName, so both must be the same name
        // for the refresh to replace it.
        PackageInfoUtils.packageCache.remove(key);
        PackageInfoUtils.getInstalledPackage(context, packageName);
    }
}
