/*
 * Static pass-throughs from five log levels to android.util.Log, with the tag supplied by the
 * caller.
 */
package app.sharing.open.log;

import android.util.Log;

/**
 * Log of the QQ share code in the app: each level goes to the Android log under the SDK's tag.
 */
public final class SdkLogger {

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        // Only error takes a Throwable, whose stack trace Log.e appends to the message.
        Log.e(tag, message, error);
    }
}
