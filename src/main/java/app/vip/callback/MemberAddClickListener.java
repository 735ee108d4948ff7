/*
 * Row click handler for a PayChannelAdapter2 item that reports the holder's channelType to the
 * adapter's listener.
 */
package app.vip.callback;

import android.view.View;

public class MemberAddClickListener implements View.OnClickListener {
    public MemberAddClickListener(PayChannelAdapter2 adapter,
            final PayChannelAdapter2.PayChannelViewHolder itemViewHolder
    ) {
        this.adapter = adapter;
        this.item = itemViewHolder;
    }


    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives clicks, and
        // without one the click does nothing.
        final PayChannelAdapter2.PayChannelListener payListener = this.adapter.listener;
        if (payListener != null) {
            payListener.onChannelClick(this.item.channelType);
        }
    }


    public final PayChannelAdapter2 adapter;
    public final PayChannelAdapter2.PayChannelViewHolder item;
}
