package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Vertical list of content cards, where only the first row can show a playback countdown.
 */
public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    public final ContentActionListener callback;
    public final int bottomMargin;
    public final RequestOptions glideOptions;
    public long countDownSeconds;
    public MusicPlaybackTrack currentTrack;
    public List<ContentBean> items;
    public String title;

    public ContentListAdapter(List<ContentBean> items2, ContentActionListener callback2) {
        if (items2 == null) {
            this.items = new ArrayList();
        } else {
            this.items = items2;
        }
        this.callback = callback2;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        // The bottom padding is twice the navigation height. For example, a 56px nav gives 112px
        // under the last item.
        this.bottomMargin = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height) * 2;
        this.glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack data) {
        MusicPlaybackTrack musicPlaybackTrack = this.currentTrack;
        if (musicPlaybackTrack == null || !musicPlaybackTrack.equals(data)) {
            this.currentTrack = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        // Only stored here, without a notifyDataSetChanged call, so rows already bound keep the
        // old title until they rebind.
        this.title = title;
    }

    @Override
    public void onDataChanged(Object object) {
        // The cast assumes a List of ContentBean. A null value makes the count 0.
        this.items = (List) object;
        notifyDataSetChanged();
    }

    @Override
    public void onAd(AdBean ad) {
    }

    @Override
    public void onVipAdUpdated(VipAdBean ad) {
    }

    @Override
    public void onVipAd(VipAdBean ad) {
        AdBinder.bindVipAd(this, ad);
    }

    @Override
    public void onLoginChanged(Boolean state) {
        AdBinder.bindLoginState(this, state);
    }

    @Override
    public int getItemCount() {
        List<ContentBean> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item_new, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentHolder viewHolder = (ContentHolder) holder;
        viewHolder.bind(viewHolder.content = this.items.get(position), this.title, this.callback, this.glideOptions);
        // The countdown is visible only on row 0 while countDownSeconds is positive.
        viewHolder.countDownView.setVisibility(position != 0 || this.countDownSeconds <= 0 ? View.GONE : View.VISIBLE);
        if (this.countDownSeconds > 0) {
            viewHolder.countDownView.setText(String.format("%ds后播放", Long.valueOf(this.countDownSeconds)));
        }
        // the last item leaves room for the bottom navigation
        int bottom = position == getItemCount() + (-1) ? this.bottomMargin : 0;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The margin is reset on every bind because recycled holders may carry the last item's
        // bottom margin.
        layoutParams.setMargins(0, layoutParams.topMargin, 0, bottom);
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A full bind always runs, so the payload branch only reapplies the countdown afterwards.
        onBindViewHolder(holder, position);
        if (payloads.isEmpty()) {
            return;
        }
        ContentHolder viewHolder = (ContentHolder) holder;
        viewHolder.countDownView.setVisibility(position != 0 || this.countDownSeconds <= 0 ? View.GONE : View.VISIBLE);
        if (this.countDownSeconds > 0) {
            viewHolder.countDownView.setText(String.format("%ds后播放", Long.valueOf(this.countDownSeconds)));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // All rows are type 0, so every holder reaches the Glide clear below.
        if (holder.getItemViewType() != 0) {
            return;
        }
        ContentAdapter.ContentViewHolder viewHolder = (ContentHolder) holder;
        Glide.with(viewHolder.root).clear(viewHolder.cover);
    }

    public static class ContentHolder extends ContentAdapter.ContentViewHolder {
        public ContentBean content;
        public final TextView countDownView;

        public ContentHolder(View v) {
            super(v);
            this.countDownView = (TextView) v.findViewById(R.id.count_down);
        }
    }
}
