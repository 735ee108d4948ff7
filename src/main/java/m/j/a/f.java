/*
 * Notification builder: c sets the title and returns this for chaining, and a builds the
 * notification. channelId names the channel it is posted to on Android 8 and later.
 */
package m.j.a;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Adapter for androidx.core.app.NotificationCompat.Builder.
 */
public class f extends NotificationCompat.Builder {
    public f(Context context, String channelId) {
        super(context, channelId);
    }

    /** build() */
    public Notification a() {
        return build();
    }

    /** setContentTitle(CharSequence) */
    public f c(CharSequence title) {
        setContentTitle(title);
        return this;
    }
}
