/*
 * Turns on the clock-in notification setting whenever a dialog is cancelled. Having no state, it
 * is shared through INSTANCE.
 */
package app.player.listener;

import android.content.DialogInterface;

import app.common.state.SettingStore;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {

    public static final CancelDismissListener INSTANCE = new CancelDismissListener();

    public CancelDismissListener() {
    }

    @Override public void onCancel(DialogInterface dialogInterface) {
        SettingStore.getInstance().setClockInNotification(true);
    }
}
