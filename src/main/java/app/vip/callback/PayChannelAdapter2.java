/*
 * RecyclerView adapter listing payment channels from an int array, where 0 is WeChat and 1 is
 * Alipay. Each bound row gets its label and icon from that code, hides its random_cutoff view, and
 * receives a MemberAddClickListener built from this adapter and the holder.
 */
package app.vip.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;

public class PayChannelAdapter2 extends RecyclerView.Adapter<PayChannelAdapter2.PayChannelViewHolder> {

    public final int[] channels;
    /**
     * Callback kept for channel clicks; it is not final, so it can be replaced after construction.
     */
    public PayChannelListener listener;

    public interface PayChannelListener {
        void onChannelClick(int channel);
    }

    public PayChannelAdapter2(int[] channels, PayChannelListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list instead of failing.
        if (channels == null) {
            return 0;
        } else {
            return channels.length;
        }
    }

    @Override
    public void onBindViewHolder(PayChannelViewHolder holder, int position) {
        // The code is stored on the holder before the views are set; any code other than 0 or 1
        // gets empty text and image resource 0.
        holder.channelType = channels[position];
        holder.title.setText(holder.channelType == 0
                ? "微信"
                : (holder.channelType == 1 ? "支付宝" : ""));
        holder.icon.setImageResource(holder.channelType == 0
                ? R.mipmap.ico_wep
                : (holder.channelType == 1 ? R.mipmap.ico_ali : 0));
        holder.randomCutoff.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new MemberAddClickListener(this, holder));
    }

    @Override
    public PayChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = AppHelpers.inflateLayout(parent, R.layout.pay_channel_item, parent, false);
        return new PayChannelViewHolder(itemView);
    }

    public static class PayChannelViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView icon;
        public final TextView title;
        public final View randomCutoff;
        public int channelType;

        public PayChannelViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(com.rich.oauth.R.id.icon);
            title = itemView.findViewById(com.rich.oauth.R.id.title);
            randomCutoff = itemView.findViewById(R.id.random_cutoff);
        }

        @Override
        public String toString() {
            // The builder is handed to AppHelpers.appendViewText together with the title view and
            // a closing quote.
            StringBuilder builder = new StringBuilder().append(super.toString()).append(" '");
            return AppHelpers.appendViewText(title, builder, "'");
        }
    }
}
