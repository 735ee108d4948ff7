/*
 * Dialog key listener shared through INSTANCE that reports key code 4, the KeyEvent back key, as
 * handled, so back does not dismiss the dialog.
 */
package app.vip.callback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.seltador.ease.ui.vip.VipRestrictDialogFragment;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = VipRestrictDialogFragment.DEFAULT_FLAGS;
        return i == 4;
    }
}
