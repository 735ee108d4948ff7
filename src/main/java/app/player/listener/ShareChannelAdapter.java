/*
 * RecyclerView adapter for a row of share targets, where each item is identified by a view id from
 * an int array. Binding maps that id to a fixed title and icon through two switches and stores it
 * in the holder. A ShareChannelClickListener created per bind later reads the id back from the
 * holder and passes it to the adapter's ChannelClickListener.
 */
package app.player.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;
import app.util.AppHelpers;

import cn.seltador.ease.fm.R;

public class ShareChannelAdapter  extends RecyclerView.Adapter<ShareChannelAdapter.ChannelViewHolder> {

    /**
     * Item ids in display order; position n shows channelIds[n]. The values are R.id constants,
     * not icon resources.
     */
    public final int[] channelIds;
    /**
     * Read at click time by ShareChannelClickListener, so it can be replaced or set to null after
     * binding; null makes clicks do nothing.
     */
    public ChannelClickListener listener;

    public ShareChannelAdapter(int[] channelIds, ChannelClickListener listener) {
        this.channelIds = channelIds;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array is treated as empty rather than failing.
        return channelIds == null ? 0 : channelIds.length;
    }

    @Override
    public void onBindViewHolder(ShareChannelAdapter.ChannelViewHolder holder, int position) {
        // The id is stored on the holder so the click listener, which only holds the holder, can
        // report it later; a reused holder has it overwritten on every bind.
        int id = holder.channelId = channelIds[position];

        String title;
        switch (id) {
            case R.id.share_weibo:
                title = "微博";
                break;
            case R.id.share_wechat:
                title = "微信";
                break;
            case R.id.share_quan:
                title = "朋友圈";
                break;
            case R.id.share_qq:
                title = "QQ";
                break;
            case R.id.share_qzone:
                title = "QQ空间";
                break;
            case R.id.share_download:
                title = "下载";
                break;
            case R.id.share_link:
                AccountManager.getInstance();
                title = "更多";
                break;
            // Ids not listed above get an empty title.
            default:
                title = "";
        }
        holder.titleView.setText(title);

        int iconResId;
        // Switches on the id just stored in the holder, the same value as id, to pick the icon;
        // unknown ids fall to resource 0.
        switch (holder.channelId) {
            case R.id.share_weibo:
                iconResId = R.mipmap.wb_ico;
                break;
            case R.id.share_wechat:
                iconResId = R.mipmap.ico_share_wechat_48px;
                break;
            case R.id.share_qq:
                iconResId = R.mipmap.qq_friend_ico;
                break;
            case R.id.share_quan:
                iconResId = R.mipmap.ico_share_quan_48px;
                break;
            case R.id.share_qzone:
                iconResId = R.mipmap.qq_space_ico;
                break;
            case R.id.share_download:
                iconResId = R.mipmap.ico_share_down_48px;
                break;
            case R.id.share_link:
                AccountManager.getInstance();
                iconResId = R.mipmap.ab_share_more_ico;
                break;
            default:
                iconResId = 0;
        }
        holder.iconView.setImageResource(iconResId);
        // A new listener is set on every bind; it captures the holder rather than the position, so
        // it follows whatever channel the holder last showed.
        holder.itemView.setOnClickListener(new ShareChannelClickListener(this, holder));
    }

    @Override
    public ShareChannelAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.share_channel_item, parent, false);
        return new ShareChannelAdapter.ChannelViewHolder(view);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final ImageView iconView;
        public final TextView titleView;

        /**
         * Written during binding and read when the item is clicked; holds the R.id constant of the
         * channel.
         */
        public int channelId;

        public ChannelViewHolder(View view) {
            super(view);
            this.itemView = view;
            iconView = (ImageView) view.findViewById(com.rich.oauth.R.id.icon);
            titleView = (TextView) view.findViewById(com.rich.oauth.R.id.title);
        }

        @Override
        public String toString() {
            // Produces the default holder text followed by the title in single quotes, for
            // debugging output.
            StringBuilder builder = new StringBuilder().append(super.toString()).append(" '");
            return AppHelpers.appendViewText(titleView, builder, "'");
        }

    }

    /**
     * Receives the R.id constant of the clicked channel, for example R.id.share_link.
     */
    public interface ChannelClickListener {

        void onChannelClick(int id);

    }

}
