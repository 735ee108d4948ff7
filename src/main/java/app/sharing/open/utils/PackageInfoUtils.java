/*
 * Package lookups on PackageManager: a direct lookup that turns not-found into null, a cached
 * lookup keyed by package name, and a comparison of the installed QQ's version with a dotted
 * version. The cache lives in packageCache and is refreshed only through PackageChecker.
 */
package app.sharing.open.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

import app.sharing.common.data.ServiceHolder;

/**
 * Package lookups of the QQ share code: whether QQ (or another package) is installed, and which
 * QQ version.
 */
public final class PackageInfoUtils {
    /** Installed-package lookups by package name, refreshed by PackageChecker. */
    public static final ConcurrentHashMap<String, ServiceHolder> packageCache = new ConcurrentHashMap<>();

    /** The package shares are handed to: QQ. */
    public static String getTargetKey() {
        // A fixed package name, used by compareQqVersion and its callers.
        return "com.tencent.mobileqq";
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; a package that is not installed raises
            // NameNotFoundException, which becomes null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package as last looked up; looks it up the first time. */
    public static PackageInfo getInstalledPackage(Context context, String packageName) {
        // ServiceHolder wraps the result because ConcurrentHashMap refuses null values, so an
        // absent package is cached too and stays absent until PackageChecker clears it.
        return packageCache.computeIfAbsent(packageName, name -> new ServiceHolder(getPackageInfo(context, name))).info;
    }

    /**
     * Compares the installed QQ's version with a dotted version, part by part as numbers: below
     * zero when QQ is older or not installed, zero when equal, above zero when newer.
     */
    public static int compareQqVersion(Context context, String version) {
        // The lookup goes to PackageManager directly, not through the cache, so a QQ installed
        // just now is seen at once.
        PackageInfo qq = getPackageInfo(context, getTargetKey());
        if (qq == null || qq.versionName == null) {
            return -1;
        }
        String[] installed = qq.versionName.split("\\.");
        String[] wanted = version.split("\\.");
        // Runs to the length of the longer version; missing parts count as 0, so 8.2 equals 8.2.0.
        for (int i = 0; i < Math.max(installed.length, wanted.length); i++) {
            // For example, installed 8.9.5 against 8.10: 8 equals 8, then 9 is below 10, giving
            // -1, although 8.9.5 sorts after 8.10 as text.
            int a = i < installed.length ? parse(installed[i]) : 0;
            int b = i < wanted.length ? parse(wanted[i]) : 0;
            if (a != b) {
                // The first differing part decides, and later parts are not read.
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * A part that is not a plain number, such as "3b", counts as 0, so 8.3b compares like 8.0.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
