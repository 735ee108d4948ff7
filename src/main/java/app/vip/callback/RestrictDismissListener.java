/*
 * Click listener that dismisses the held restriction dialog fragment on any click, ignoring which
 * view fired it.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.ui.vip.VipRestrictDialogFragment;

public final class RestrictDismissListener implements View.OnClickListener {
    public final VipRestrictDialogFragment fragment;

    @Override
    public final void onClick(View it) {
        this.fragment.dismiss();
    }

    
    public RestrictDismissListener(VipRestrictDialogFragment fragment) {
        this.fragment = fragment;
    }
}
