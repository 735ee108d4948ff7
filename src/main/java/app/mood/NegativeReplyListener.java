/*
 * Shared stateless dialog button listener: any press turns the clock-in notification setting off,
 * whatever button index it receives.
 */
package app.mood;

import android.content.DialogInterface;

import app.common.state.SettingStore;

public final class NegativeReplyListener implements DialogInterface.OnClickListener {
    public static final NegativeReplyListener instance = new NegativeReplyListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SettingStore.getInstance().setClockInNotification(false);
    }
}
