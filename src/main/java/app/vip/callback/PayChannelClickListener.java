/*
 * Click handler for one payment channel row. It stores the row's channel as the adapter's
 * selection and redraws every row so only the new choice stays checked. It then reports the
 * channel to the adapter's listener, if one is set, so the listener already sees the new
 * selection.
 */
package app.vip.callback;

import android.view.View;

public class PayChannelClickListener implements View.OnClickListener {
    public PayChannelClickListener(PayChannelAdapter adapter,
            final PayChannelAdapter.PayChannelViewHolder itemViewHolder
    ) {
        this.adapter = adapter;
        this.item = itemViewHolder;
    }


    @Override
    public void onClick(View view) {
        this.adapter.selectedChannel = this.item.channel;
        this.adapter.notifyDataSetChanged();
        final PayChannelAdapter.OnChannelSelectedListener
                listener = this.adapter.listener;
        if (listener != null) {
            listener.onChannelSelected(this.item.channel);
        }
    }


    public final PayChannelAdapter adapter;
    public final PayChannelAdapter.PayChannelViewHolder item;
}
