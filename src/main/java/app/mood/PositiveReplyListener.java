/*
 * Shared stateless dialog button listener: any press turns the clock-in notification setting on;
 * CancelReplyListener does the same on cancel.
 */
package app.mood;

import android.content.DialogInterface;

import app.common.state.SettingStore;

public final class PositiveReplyListener implements DialogInterface.OnClickListener {
    public static final PositiveReplyListener instance = new PositiveReplyListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SettingStore.getInstance().setClockInNotification(true);
    }
}
