/*
 * Static one-line helpers that pass straight to the picture library's tools and to the app's
 * logger. Callers reach double-tap guarding, dp conversion, version checks, mime typing, toasts
 * and permission checks through this one class, which keeps no state.
 */
package e.j.a.a.l2;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;

/**
 * Obfuscated label of a holder R8 filled with static helpers of several libraries (mostly
 * PictureSelector's tools, and one of the KLog logger's); each hands on to the helper it stands for.
 */
public final class f0 {
    /** DoubleUtils.isFastDoubleClick: true for a second tap right after the first. */
    public static boolean J0() { return DoubleUtils.isFastDoubleClick(); }

    /**
     * Converts a dp value to pixels for the given context's screen, using the library's dip2px.
     */
    public static int K(Context context, float dpValue) { return ScreenUtils.dip2px(context, dpValue); }

    public static boolean y() { return SdkVersionUtils.isQ(); }

    /**
     * Maps a mime type string to the picture library's media type constant.
     */
    public static int l0(String mimeType) { return PictureMimeType.getMimeType(mimeType); }

    public static boolean H0(String path) { return PictureMimeType.isContent(path); }

    public static void u1(Context context, String text) { ToastUtils.s(context, text); }

    public static boolean w(Context context, String permission) { return PermissionChecker.checkSelfPermission(context, permission); }

    /** KLog's printDefault: one log line at a KLog level. */
    public static void f1(int type, String tag, String msg) { e.m.a.a.g(type, tag, msg); }
}
