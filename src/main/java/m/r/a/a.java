/*
 * Local in-process broadcasts through short names: a(Context) wraps the shared manager, b
 * registers a receiver for a filter, c sends, and d unregisters.
 */
package m.r.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Adapter for androidx.localbroadcastmanager.content.LocalBroadcastManager (a final class): wraps
 * the real manager for the short names the project calls.
 */
public final class a {
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager manager;

    private a(androidx.localbroadcastmanager.content.LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /** getInstance(Context) */
    public static a a(Context context) {
        // Each call makes a new wrapper, but all wrappers share the same process-wide manager, so
        // a receiver registered through one wrapper can be removed through another.
        return new a(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context));
    }

    /** registerReceiver(BroadcastReceiver, IntentFilter) */
    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /** sendBroadcast(Intent) */
    public boolean c(Intent intent) {
        // True when at least one registered filter matched; the delivery itself happens later, on
        // the main thread.
        return manager.sendBroadcast(intent);
    }

    /** unregisterReceiver(BroadcastReceiver) */
    public void d(BroadcastReceiver receiver) {
        // Removes the receiver from every filter it was registered with.
        manager.unregisterReceiver(receiver);
    }

    /**
     * Adapter for LocalBroadcastManager under its real simple name (imported as
     * m.r.a.a.LocalBroadcastManager): hands out the real manager.
     */
    public static final class LocalBroadcastManager {
        private LocalBroadcastManager() {
        }

        public static androidx.localbroadcastmanager.content.LocalBroadcastManager getInstance(Context context) {
            return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        }
    }
}
