/*
 * Shared key listener for the gift dialog that consumes the back key (code 4,
 * KeyEvent.KEYCODE_BACK), so back presses cannot close the dialog.
 */
package app.onboard.question;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class GiftDialogKeyListener implements DialogInterface.OnKeyListener {

    public static final GiftDialogKeyListener INSTANCE = new GiftDialogKeyListener();

    @Override
    public final boolean onKey(DialogInterface arg0, int code, KeyEvent arg2) {
        // True is returned for both key-down and key-up of back; any other key returns false and
        // gets default handling.
        return code == 4;
    }

}
