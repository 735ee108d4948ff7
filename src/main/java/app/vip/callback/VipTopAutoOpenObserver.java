package app.vip.callback;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import cn.seltador.ease.ui.vip.VipTopFragment;

/**
 * Closes the top dialog when the player panel hides (the shared flag turns true) and the user is
 * not VIP.
 */
public final class VipTopAutoOpenObserver implements Observer {
    public VipTopAutoOpenObserver(final VipTopFragment topFragment) {
        this.topFragment = topFragment;
    }


    @Override
    public final void onChanged(final Object o) {
        final DialogFragment topFragment = this.topFragment;
        final Boolean b = (Boolean) o;
        // A null value is treated as false.
        if(!VipViewModel.isVip() && b != null && b) {
            topFragment.dismissAllowingStateLoss();
        }

    }


    public final VipTopFragment topFragment;
}
