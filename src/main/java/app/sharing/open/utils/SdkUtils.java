/*
 * Stateless checks and conversions that the QQ share code calls before it hands content to QQ:
 * installed versions, screen size, string and URL checks, file copies, FileProvider Uris and the
 * report bundle passed along with a share. isAppSpecificDir and hasSdPermission take their Context
 * from PrefsWriter.getContext() rather than a parameter, so that context must be set before they
 * run. loadVersion is the only method that keeps state; it writes loadedVersion for later reads,
 * and the field stays null until its first call.
 */
package app.sharing.open.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.sharing.auth.OpenApiClient;
import app.sharing.open.PrefsWriter;

/**
 * Helpers of the QQ open SDK code in the app.
 */
public final class SdkUtils {

    /** An image the SDK ships in the app's assets, or null when the assets have no such file. */
    public static Drawable loadAssetDrawable(String fileName, Context context) {
        // try-with-resources closes the stream even when decoding fails, and a missing asset
        // throws IOException, which yields null.
        try (InputStream in = context.getAssets().open(fileName)) {
            return Drawable.createFromStream(in, fileName);
        } catch (IOException e) {
            return null;
        }
    }

    /** The version of a package as last read by loadVersion; empty when it is not installed. */
    public static String loadedVersion;

    public static void loadVersion(Context context, String packageName) {
        PackageInfo info = PackageInfoUtils.getPackageInfo(context, packageName);
        // A missing package and a package without a versionName both leave an empty string rather
        // than null.
        loadedVersion = info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version name of an installed package, or empty when it is not installed. */
    public static String getAppVersion(Context context, String packageName) {
        PackageInfo info = PackageInfoUtils.getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public static boolean isTablet(Context context) {
        // The mask keeps only the screen-size bits. The size constants rise from SMALL to XLARGE,
        // so both LARGE and XLARGE screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isQqVersionBelow(Activity activity, String version) {
        // True only when compareQqVersion returns a negative number; zero or a positive result
        // gives false.
        return PackageInfoUtils.compareQqVersion(activity, version) < 0;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isStorageAvailable() {
        // Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY and every other state give
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isValidPath(String path) {
        // A null or empty path returns false before any File is built; an existing directory also
        // passes.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The first maxLength characters of text, between head and tail where given. */
    public static String truncate(String text, int maxLength, String head, String tail) {
        // Example: truncate("abcdef", 4, "[", "]") keeps "abcd" and returns "[abcd]". A null head
        // or tail adds nothing, and a negative maxLength makes substring throw.
        String kept = text.length() > maxLength ? text.substring(0, maxLength) : text;
        return (head == null ? "" : head) + kept + (tail == null ? "" : tail);
    }

    public static byte[] getBytesUtf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Whether the file lies in the app's own folders, which QQ may be given access to. */
    public static boolean isAppSpecificDir(String path) {
        Context context = PrefsWriter.getContext();
        File external = context.getExternalFilesDir(null);
        // getFilesDir().getParent() is the app's internal data folder, and external.getParent() is
        // its folder on external storage. The external test is skipped when getExternalFilesDir
        // returns null because storage is unavailable.
        return path.startsWith(context.getFilesDir().getParent())
                || (external != null && path.startsWith(external.getParent()));
    }

    public static boolean hasSdPermission() {
        return PrefsWriter.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        // The result of mkdirs is ignored; if the folders cannot be made, opening the output
        // throws and the copy returns false.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A content Uri of the file through the app's file provider, whose authority the client of
     * the app id keeps; null without a path or an authority.
     */
    public static Uri getFileUri(Activity activity, String appId, String path) {
        String authority = OpenApiClient.getAuthorities(appId);
        if (path == null || TextUtils.isEmpty(authority)) {
            return null;
        }
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider declares.
        return FileProvider.getUriForFile(activity, authority, new File(path));
    }

    /** The report fields handed to QQ with a share, so QQ can report it for the app. */
    public static Bundle buildReportBundle(String openId, String reqType, String shareType, String action,
            String appId, String reportType, String toUin, String callSource, String result,
            String loginStatus, String needAuth) {
        Bundle bundle = new Bundle();
        bundle.putString("openid", openId);
        bundle.putString("req_type", reqType);
        bundle.putString("share_type", shareType);
        bundle.putString("action", action);
        bundle.putString("appid", appId);
        bundle.putString("report_type", reportType);
        bundle.putString("to_uin", toUin);
        bundle.putString("call_source", callSource);
        bundle.putString("result", result);
        bundle.putString("login_status", loginStatus);
        bundle.putString("need_auth", needAuth);
        return bundle;
    }
}
