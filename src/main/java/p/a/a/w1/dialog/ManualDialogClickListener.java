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
        // Both flags are passed as false; any other dialog state is left to K1.
        dialog.K1(false, false);
    }


    public final ManualDialog dialog;
}
