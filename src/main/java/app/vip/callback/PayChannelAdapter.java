/*
 * RecyclerView adapter that lists payment channels from an int array and lets one be selected.
 * Each row maps its channel code to a title and an icon, and ticks its checkbox when the code
 * equals selectedChannel. A per-row click handler updates that field and calls the
 * OnChannelSelectedListener. Codes 0 and 1 have their own text and icon, while other codes get
 * empty text and resource 0.
 */
package app.vip.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;

public class PayChannelAdapter extends RecyclerView.Adapter {

    public interface OnChannelSelectedListener {
        void onChannelSelected(final int p0);
    }

    public static class PayChannelViewHolder extends RecyclerView.ViewHolder {


        public PayChannelViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iconView = ((ImageView) itemView.findViewById
                    (com.rich.oauth.R.id.icon));
            this.titleView = ((TextView)
                    itemView.findViewById(com.rich.oauth.R.id.title));
            this.checkBox =
                    ((CheckBox) itemView.findViewById(com.rich.oauth.R.id.checkbox));
        }

        /**
         * Appends the row's current title, in single quotes, to the default holder string.
         */
        @Override
        public String toString() {
            final StringBuilder append = new StringBuilder().append(super
                    .toString()).append(" '");
            return append.append(this.titleView.getText()).append("'").toString();
        }


        public final View itemView;
        public final ImageView iconView;
        public final TextView titleView;
        /**
         * The channel code this row was last bound to, which the click handler reads.
         */
        public int channel;
        public final CheckBox checkBox;
    }
    /**
     * Starts at 1, so the row with code 1 is ticked until another selection is made.
     */
    public int selectedChannel = 1;

    /**
     * Channel codes in display order; a null array gives an empty list.
     */
    public final int[] channelIds;
    public OnChannelSelectedListener listener;
    public PayChannelAdapter(final int[] channelIds, final OnChannelSelectedListener listener) {
        this.channelIds = channelIds;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        int[] channelIds = this.channelIds;
        int n;
        if (channelIds == null) {
            n = 0;
        }
        else {
            n = channelIds.length;
        }
        return n;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder
            viewHolder, int position) {
        final PayChannelViewHolder payChannelViewHolder =
                (PayChannelViewHolder)viewHolder;
        // The code is kept on the holder so the click handler built below can read it later.
        payChannelViewHolder.channel = this.channelIds[position];
        String channel;

        switch(payChannelViewHolder.channel) {
            case 0:
                channel = "微信支付";
            break;
            case 1:
                channel = "支付宝支付";
            break;
            default:
                channel = "";
            break;
        }

        payChannelViewHolder.titleView.setText(channel);
        final ImageView payChannelViewHolderIconView = payChannelViewHolder.iconView;
        int icon;
        switch(payChannelViewHolder.channel) {
            case 0:
                icon = R.mipmap.pay_center_icon_wx;
            break;
            case 1:
                icon = R.mipmap.pay_center_icon_zfb;
            break;
            default:
                icon = 0;
            break;
        }
        payChannelViewHolderIconView.setImageResource(icon);
        // Only rows whose code equals selectedChannel are checked. If no code matches, no box is
        // checked, and rows with a repeated code are all checked.
        payChannelViewHolder.checkBox.setChecked(this.selectedChannel == payChannelViewHolder.channel);
        // Each bind replaces the row's previous click handler with one tied to this holder.
        payChannelViewHolder.itemView.setOnClickListener(new PayChannelClickListener(this,
                payChannelViewHolder));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup
            viewGroup, final int n) {
        return new PayChannelViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pay_channel_check_item, viewGroup, false));
    }

}
