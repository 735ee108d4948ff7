/*
 * Shared stateless dialog cancel listener: cancelling turns the clock-in notification setting on,
 * the same as PositiveReplyListener.
 */
package app.mood;

import android.content.DialogInterface;

import app.common.state.SettingStore;

public final class CancelReplyListener implements DialogInterface.OnCancelListener {
    public static final CancelReplyListener instance = new CancelReplyListener();

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        SettingStore.getInstance().setClockInNotification(true);
    }
}
