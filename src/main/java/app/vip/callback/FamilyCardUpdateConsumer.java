/*
 * Observer that refreshes the fragment's pay-channel list whenever the watched integer changes.
 */
package app.vip.callback;

import cn.seltador.ease.ui.vip.FamilyCardFragment;
import androidx.lifecycle.Observer;

public final class FamilyCardUpdateConsumer implements Observer {
    public final FamilyCardFragment fragment;

    @Override
    public final void onChanged(Object i) {
        // The integer is only cast, and a non-Integer throws ClassCastException. The selected
        // channel comes from viewModel.getPayCycle(), and nothing happens while channelAdapter is
        // null.
        Integer it = (Integer) i;
        FamilyCardFragment fragment = this.fragment;
        PayChannelAdapter payChannelAdapter = fragment.channelAdapter;
        if (payChannelAdapter != null) {
            payChannelAdapter.selectedChannel = fragment.viewModel.getPayCycle();
            payChannelAdapter.notifyDataSetChanged();
            return;
        }
    }

    public FamilyCardUpdateConsumer(FamilyCardFragment fragment) {
        this.fragment = fragment;
    }
}
