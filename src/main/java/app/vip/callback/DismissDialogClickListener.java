/*
 * Click listener that dismisses the AlertDialog given at construction, no matter which view was
 * clicked.
 */
package app.vip.callback;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener
implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }
}
