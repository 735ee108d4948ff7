/*
 * A global 250 ms debounce on elapsedRealtime; rejected calls leave lastClickTime unchanged, so
 * the window runs from the last accepted call.
 */
package app.util2;

import android.os.SystemClock;

public class ClickDebouncer {
    public static long lastClickTime;

    public static boolean isRapidClick() {
        final long current = SystemClock.elapsedRealtime();
        if (current - lastClickTime < 250) {
            return true;
        }
        lastClickTime = current;
        return false;
    }
}
