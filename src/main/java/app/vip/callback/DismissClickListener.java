/*
 * Click handler for the restrict dialog's close control; it dismisses the fragment it was built
 * with, and unlike BuyClickListener logs nothing and opens no screen.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.ui.vip.VipRestrictDialogFragment;

public final class DismissClickListener implements View.OnClickListener {
    public final VipRestrictDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }

    public DismissClickListener(VipRestrictDialogFragment vipRestrictDialogFragment) {
        this.fragment = vipRestrictDialogFragment;
    }
}
