/*
 * Device and page helpers: a cached device id, class-name tags, android.resource URIs built from
 * resource ids, and hash-parity tests used to split strings into two groups.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import cn.seltador.ease.app.App;

import java.util.Optional;
import app.util.UiUtils;

public class DeviceUtils {
    /**
     * Cached after the first lookup; an empty value triggers another lookup.
     */
    public static String androidId;
    public static Point screenSize = new Point();
    /** The configuration size in dp that screenSize was last computed for. */
    public static int lastScreenWidthDp;
    public static int lastScreenHeightDp;
    public static int counterOne = 0;
    public static int counterTwo = 0;

    /**
     * Returns the fixed default id without caching when permission is missing. Otherwise it reads
     * ANDROID_ID, passes it through PackageHashFunction, and falls back to the same default when
     * Settings returns null.
     */
    public static String getDeviceId(Context context) {
        if (!App.instance.permissionGranted) return "0000000000000000";
        if (TextUtils.isEmpty(androidId)) {
            androidId = (String) Optional.ofNullable(Settings.Secure.getString(context.getContentResolver(), "android_id"))
                    .map(new PackageHashFunction(context))
                    .orElse("0000000000000000");
        }
        return androidId;
    }

    public static String getClassTag(Object o) {
        // Class.toString prefixes "class ", so a tag reads like "class a.b.C#Android#".
        return o.getClass() + "#Android#";
    }

    public static final Uri resourceUri(Context context, int res) throws Resources.NotFoundException {
        Resources resources = context.getResources();
        String pkg = resources.getResourcePackageName(res);
        String type = resources.getResourceTypeName(res);
        String name = resources.getResourceEntryName(res);
        // The path is the package, type and entry name under the android.resource scheme; an id
        // not in the resources throws NotFoundException.
        return Uri.parse("android.resource://" + pkg + '/' + type + '/' + name);
    }

    public static boolean isEvenHash(String s) {
        // Parity of the String.hashCode of the MD5 text; a negative odd hash gives -1, which also
        // counts as odd.
        long l = UiUtils.md5(s).hashCode() % 2;
        return l == 0;
    }

    /**
     * Hashes the plain concatenation, so ("ab", "c") and ("a", "bc") always fall in the same
     * group.
     */
    public static boolean isEvenHash2(String s, String s2) {
        String s3 = s + s2;
        long l = UiUtils.md5(s3).hashCode() % 2;
        return l == 0;
    }

    public static boolean isEvenHashOfPair(String s, String s2) {
        return isEvenHash2(s, s2);
    }

    /** The page's class tag, which the lists prefix to their statistics keys. */
    public static String getPageName(Object page) {
        return getClassTag(page);
    }
}
