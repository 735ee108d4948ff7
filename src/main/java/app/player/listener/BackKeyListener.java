/*
 * Returns true for KEYCODE_BACK on key down and key up alike, so the back key is consumed and
 * cannot dismiss the dialog, while other keys pass through.
 */
package app.player.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener instance = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public BackKeyListener() {
    }
}
