/*
 * Dialog key listener that consumes the Back key by returning true, so a dialog it is attached to
 * is not dismissed by Back.
 */
package app.alarm;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.seltador.ease.ui.alarm.ReminderDialogFragment;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int defaultFlag = ReminderDialogFragment.DEFAULT_FLAG;
        // Every other key returns false and goes on to the dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
