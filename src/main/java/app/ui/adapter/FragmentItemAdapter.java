/*
 * Binds a list of ContentBean cards. The inherited bindContent fills the shared fields using the
 * current keyword, the listener and the shared Glide options. This adapter then applies
 * VIP-dependent visibility on top. Non-VIP users see a gradient cover and an icon overlay with the
 * duration and tags hidden; VIP users get the unread badge and the voice trace instead. Content
 * arrives through onDataChanged, the keyword through onTitle, and a track change redraws all rows.
 * Pending cover loads are cleared when a row is recycled.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.UserSession;
import app.util.AppHelpers;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FragmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback<List<ContentBean>> {

    public final ContentActionListener listener;
    public List<ContentBean> contents;
    public MusicPlaybackTrack playingTrack;
    /**
     * Read on every bind. onTitle does not redraw, so a new keyword appears only on rows bound
     * after it is set.
     */
    public String keyword;
    /**
     * Center-crop followed by rounded corners of card_corner pixels. Built once and shared by all
     * rows.
     */
    public final RequestOptions requestOptions;


    public FragmentItemAdapter(List<ContentBean> contents, ContentActionListener listener) {
        if (contents == null) {
            this.contents = new ArrayList<>();
        } else {
            this.contents = contents;
        }
        this.listener = listener;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));

    }


    @Override
    public void onTrackChanged(MusicPlaybackTrack playingTrack) {
        // Redraws only when the stored track is null or differs by equals. While the stored track
        // is null, every call stores the new track and redraws.
        if (this.playingTrack == null || !this.playingTrack.equals(playingTrack)) {
            this.playingTrack = playingTrack;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        this.keyword = title;
    }

    @Override
    public void onDataChanged(List<ContentBean> contentBeans) {
        this.contents = contentBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {}

    @Override
    public void onAd(AdBean bean) {}

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentItemViewHolder itemHolderItem = (ContentItemViewHolder) holder;
        itemHolderItem.content2 = contents.get(position);
        // VIP status is read once per bind, so a change in status shows only after rows are
        // rebound.
        boolean vip = UserSession.getInstance().isVip();
        itemHolderItem.bindContent(itemHolderItem.content2, keyword, listener, requestOptions, vip);
        // The lock logo is hidden on every row after bindContent has run.
        itemHolderItem.lockLogo.setVisibility(View.GONE);
        // A new top-left to bottom-right gradient is built from the content's cover colours on
        // each bind.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, itemHolderItem.content2.getCoverColors());
        itemHolderItem.coverStone.setImageDrawable(gradientDrawable);
        itemHolderItem.coverStone.setVisibility(vip ? View.GONE : View.VISIBLE);
        itemHolderItem.iconStone.setVisibility(vip ? View.GONE : View.VISIBLE);
        //显示时长和vip
        if (vip) {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            itemHolderItem.unreadLogo.setVisibility(itemHolderItem.content2.showUnRead() ? View.VISIBLE : View.INVISIBLE);
            itemHolderItem.bindVoiceTrace(itemHolderItem.content2);
        } else {
            // Non-VIP rows hide the duration and all three tags, leaving only the stone overlays.
            itemHolderItem.duration.setVisibility(View.GONE);
            itemHolderItem.vipTag.setVisibility(View.GONE);
            itemHolderItem.hotTag.setVisibility(View.GONE);
            itemHolderItem.newTag.setVisibility(View.GONE);
        }
        int itemCount = getItemCount();
        // Both branches give 0, so every row, including the last, gets a zero bottom margin. Side
        // margins are zeroed and the top margin is kept.
        int bottomMargin = position == itemCount - 1 ? 0 : 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, layoutParams.topMargin, 0, bottomMargin);
        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new, parent, false);
        return new ContentItemViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every row is type 0, so this always runs. Clearing stops a pending cover load from
        // landing in a reused row.
        if (holder.getItemViewType() == 0) {
            ContentListAdapter.MediaViewHolder contentHolder = (ContentItemViewHolder) holder;
            Glide.with(contentHolder.root).clear(contentHolder.cover);
        }
    }

    /**
     * Adds the two stone overlay views to the shared media holder. The content2 field holds the
     * item bound last.
     */
    public static class ContentItemViewHolder extends ContentListAdapter.MediaViewHolder {
        public ContentBean content2;
        public ImageView iconStone;
        public ImageView coverStone;

        public ContentItemViewHolder(@NonNull View root) {
            super(root);
            iconStone = root.findViewById(R.id.icon_stone);
            coverStone = root.findViewById(R.id.cover_stone);
            // The overlays start visible. Each bind then shows or hides them by VIP status.
            iconStone.setVisibility(View.VISIBLE);
            coverStone.setVisibility(View.VISIBLE);
        }
    }
}
