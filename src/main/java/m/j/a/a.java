/*
 * Requests runtime permissions from an activity. The answer comes back to the activity's
 * onRequestPermissionsResult with the same requestCode, which must not be negative.
 */
package m.j.a;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Adapter for androidx.core.app.ActivityCompat's static helpers.
 */
public final class a {
    private a() {
    }

    /** requestPermissions(Activity, String[], int) */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
