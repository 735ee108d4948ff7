/*
 * Gives back the process-wide local broadcast manager for a context, so broadcasts sent through it
 * stay inside this app's process.
 */
package m.r.a;

import android.content.Context;

/**
 * Adapter for androidx.localbroadcastmanager.content.LocalBroadcastManager (a final class) under
 * its real simple name: hands out the real manager.
 */
public final class LocalBroadcastManager {
    private LocalBroadcastManager() {
    }

    public static androidx.localbroadcastmanager.content.LocalBroadcastManager getInstance(Context context) {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }
}
