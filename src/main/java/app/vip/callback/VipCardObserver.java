/*
 * Observer that, on any change, copies the view model's pay cycle into the fragment's channel
 * adapter as the selected channel and redraws the rows. The changed value itself is ignored.
 */
package app.vip.callback;

import androidx.lifecycle.Observer;

import cn.seltador.ease.ui.vip.VipCardFragment;

public final class VipCardObserver implements Observer {
    public VipCardObserver(final VipCardFragment vipCardFragment) {
        this.fragment = vipCardFragment;
    }


    @Override
    public final void onChanged(final Object o) {
        final VipCardFragment fragment = this.fragment;
        final PayChannelAdapter channelAdapter = fragment.channelAdapter;
        // Until the fragment has created its adapter, changes are skipped.
        if (channelAdapter != null) {
            channelAdapter.selectedChannel =
                fragment.vipViewModel.getPayCycle();
            channelAdapter.notifyDataSetChanged();
        }
    }


    public final VipCardFragment fragment;
}
