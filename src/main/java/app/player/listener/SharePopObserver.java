/*
 * Closes the share dialog when the observed Boolean becomes true, using dismissAllowingStateLoss
 * so it also works after state is saved; null and false are ignored.
 */
package app.player.listener;

import java.util.Objects;

import cn.seltador.ease.ui.player.SharePopDialogFragment;
import androidx.lifecycle.Observer;

public final class SharePopObserver implements Observer {
    public final SharePopDialogFragment fragment;

    @Override
    public final void onChanged(Object _o) {
        SharePopDialogFragment fragment = this.fragment;
        Boolean b = (Boolean) _o;
        Objects.requireNonNull(fragment);
        if (b != null && b) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public SharePopObserver(SharePopDialogFragment fragment) {
        this.fragment = fragment;
    }
}
