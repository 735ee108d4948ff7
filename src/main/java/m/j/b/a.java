/*
 * Permission check that returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1)
 * for the given context and permission name.
 */
package m.j.b;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Adapter for androidx.core.content.ContextCompat's static helpers.
 */
public final class a {
    private a() {
    }

    /** checkSelfPermission(Context, String) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
