/*
 * Two static helpers: a dp-to-pixel conversion, and a guard that stops calls made before the share
 * SDK's context is set.
 */
package app.media.player.core.util;

import android.content.Context;

import app.sharing.open.PrefsWriter;
import app.sharing.open.log.SdkLogger;

/**
 * Display and call-guard helpers the QQ share code and the avatar crop page use.
 */
public final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when a share call must stop before it starts: no client has set up the SDK yet. */
    public static boolean shouldSkip(String tag, Object listener) {
        if (PrefsWriter.getContext() == null) {
            SdkLogger.warn(tag, "share called before the client was created");
            return true;
        }
        return false;
    }
}
