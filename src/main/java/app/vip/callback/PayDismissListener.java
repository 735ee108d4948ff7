/*
 * Click listener that dismisses the payment dialog fragment it was built with, whichever view was
 * clicked.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.ui.vip.PayDialogFragment;

public final class PayDismissListener implements View.OnClickListener {
    public final PayDialogFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }

    public PayDismissListener(PayDialogFragment fragment) {
        this.fragment = fragment;
    }
    
}
