package p.a.a.w1.dialog;

import android.view.View;

import cn.seltador.ease.ui.manual.ManualDialog;

/**
 * Click handler that closes the given ManualDialog when the bound view is tapped.
 */
public final class ManualDialogClickListener implements View.OnClickListener {
    public ManualDialogClickListener(final ManualDialog manualDialog) {
        this.dialog = manualDialog;
    }


    @Override
    public final void onClick(final View view) {
        final ManualDialog dialog = this.dialog;
        // Closes the dialog as a normal dismiss, with state loss not allowed.
        dialog.dismiss();
    }


    public final ManualDialog dialog;
}
