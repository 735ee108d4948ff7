/*
 * View click handler that forwards every click to I1 on the PaySheetFragment given at
 * construction, ignoring the clicked view.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.ui.vip.PaySheetFragment;

public final class PaySheetClickListener implements View.OnClickListener {
    public PaySheetClickListener(final PaySheetFragment paySheetFragment) {
        this.paySheet = paySheetFragment;
    }


    @Override
    public final void onClick(final View view) {
        paySheet.I1();
    }


    public final PaySheetFragment paySheet;
}
