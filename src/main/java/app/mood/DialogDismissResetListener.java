/*
 * On dismissal, clears the first slot of a one-element boolean array shared with its creator, so
 * the creator then reads the flag as false.
 */
package app.mood;

import android.content.DialogInterface;

public final class DialogDismissResetListener implements DialogInterface.OnDismissListener {
    public final boolean[] flags;

    public DialogDismissResetListener(boolean[] zArr) {
        this.flags = zArr;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.flags[0] = false;
    }
}
