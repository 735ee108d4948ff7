/*
 * Click handler for one share item: it forwards the channel id stored in the holder to the
 * adapter's current ChannelClickListener, looking both up only when the click happens.
 */
package app.player.listener;

import android.view.View;

public class ShareChannelClickListener implements View.OnClickListener{

    public final ShareChannelAdapter adapter;
    public final ShareChannelAdapter.ChannelViewHolder holder;

    public ShareChannelClickListener(ShareChannelAdapter adapter
            , ShareChannelAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ShareChannelAdapter.ChannelClickListener listener = adapter.listener;
        // With no listener installed the click is dropped.
        if(listener != null) {
            listener.onChannelClick(holder.channelId);
        }
    }

}
