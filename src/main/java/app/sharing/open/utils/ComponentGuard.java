/*
 * Keeps the application context of whatever context init receives, with one shared instance in
 * Holder.
 */
package app.sharing.open.utils;

import android.content.Context;

/**
 * Holds the application context for the QQ share code's components once a client exists.
 */
public class ComponentGuard {
    public Context appContext;

    public void init(Context context) {
        // Keeping the application context, not the one passed in, avoids holding an activity past
        // its life.
        appContext = context.getApplicationContext();
    }

    /** The one guard. */
    public static class Holder {
        /**
         * The instance is created when Holder is first used, not when ComponentGuard loads.
         */
        public static final ComponentGuard instance = new ComponentGuard();
    }
}
