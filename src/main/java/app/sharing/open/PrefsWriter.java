/*
 * A static holder of one application context, with readers of the package name and external files
 * folder that tolerate a missing context.
 */
package app.sharing.open;

import android.content.Context;

import java.io.File;

/**
 * The QQ share SDK's global holder of the application context, set when a client is created, and
 * what the SDK reads through it: package name and storage folders.
 */
public final class PrefsWriter {
    /**
     * Public and mutable; the readers below check it for null, but AuthToken.getPreferences does
     * not.
     */
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static String getPackageName() {
        // Gives an empty name, not null, before the context is set.
        return appContext == null ? "" : appContext.getPackageName();
    }

    /** The app's own external folder of that type (e.g. "Images"); null while none is available. */
    public static File getStorageDir(String type) {
        // getExternalFilesDir can itself return null when shared storage is unavailable.
        return appContext == null ? null : appContext.getExternalFilesDir(type);
    }
}
