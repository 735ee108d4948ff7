/*
 * Notification action button: an icon, a label, and the PendingIntent fired when the button is
 * tapped.
 */
package m.j.a;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/**
 * Adapter for androidx.core.app.NotificationCompat.Action.
 */
public class e_2 extends NotificationCompat.Action {
    public e_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
