/*
 * Adapter for a playlist list whose first row is a fixed add entry; each later row shows one
 * PlaylistContent, shifted by one. Taps go to a PlaylistActionListener: the add row calls
 * onAddClick, and a playlist row calls onItemClick with a flag that is true for the first
 * playlist. Row layouts come from getAddLayoutRes and getItemLayoutRes, which subclasses override
 * to restyle. AdCallback updates replace the data, redraw on a new track, or forward VIP ad and
 * login state to AdBinder.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    /**
     * Receives add and playlist taps; when it is null, both do nothing.
     */
    public final PlaylistActionListener listener;
    /**
     * Center-crop, then corners rounded by playlist_icon_corner, applied to every cover.
     */
    public final BaseRequestOptions<?> glideOptions;
    /**
     * Last track seen by onTrackChanged, kept only to skip redraws for the same track.
     */
    public MusicPlaybackTrack currentTrack;
    public List<PlaylistContent> items;

    public PlaylistAdapter(List<PlaylistContent> items2, PlaylistActionListener listener2) {
        // A null list becomes empty, so the add row, which is always counted, still shows.
        if (items2 == null) {
            this.items = new ArrayList();
        } else {
            this.items = items2;
        }
        this.listener = listener2;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        this.glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack data) {
        MusicPlaybackTrack musicPlaybackTrack = this.currentTrack;
        // Redraws only for the first track or one not equal to the stored one.
        if (musicPlaybackTrack == null || !musicPlaybackTrack.equals(data)) {
            this.currentTrack = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
    }

    @Override
    public void onDataChanged(Object object) {
        // The given list becomes the backing list with no copy; a null leaves only the add row.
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
    public int getItemViewType(int position) {
        // Position 0 is the add row (type 1); every other position is a playlist row (type 0).
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        List<PlaylistContent> list = this.items;
        // One more than the list size for the add row: 3 playlists give 4 rows, and an empty or
        // null list gives 1.
        return (list == null ? 0 : list.size()) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getAddLayoutRes(), parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PlaylistAdapter.this.listener != null) {
                        PlaylistAdapter.this.listener.onAddClick();
                    }
                }
            });
            // The add row holds no fields, so an anonymous holder only wraps its view.
            return new RecyclerView.ViewHolder(view) {};
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        PlaylistHolder playlistHolder = new PlaylistHolder(view2);
        return playlistHolder;
    }

    public int getAddLayoutRes() {
        return R.layout.fragment_playlist_add;
    }

    public int getItemLayoutRes() {
        return R.layout.fragment_playlist_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has no data and is skipped.
        if (!(holder instanceof PlaylistHolder)) {
            return;
        }
        final PlaylistHolder viewHolder = (PlaylistHolder) holder;
        // Positions are one past list indexes: position 1 binds items[0].
        final int index = position - 1;
        viewHolder.content = this.items.get(index);
        viewHolder.numberView.setText(viewHolder.content.name);
        // The count gets the 首 suffix, so 12 shows as 12首.
        viewHolder.readerView.setText(String.format("%d首", Integer.valueOf(viewHolder.content.count)));
        Glide.with(viewHolder.itemView)
                .load(viewHolder.content.imgUrl)
                .transition(MyAppGlideModule.fadeTransition)
                .apply(this.glideOptions)
                .into(viewHolder.coverView);
        // A new handler on each bind captures this row's index, so a recycled view reports its
        // current row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaylistAdapter.this.listener != null) {
                    // recentPlay is true only for the first playlist, index 0 (position 1); the
                    // content is read from the holder at click time.
                    PlaylistAdapter.this.listener.onItemClick(viewHolder.content, index == 0);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears the cover load on recycled playlist rows so a late image cannot land in a reused
        // view.
        if (holder instanceof PlaylistHolder) {
            PlaylistHolder viewHolder = (PlaylistHolder) holder;
            Glide.with(viewHolder.coverView).clear(viewHolder.coverView);
        }
    }

    public interface PlaylistActionListener {
        void onAddClick();

        void onItemClick(PlaylistContent content, boolean recentPlay);
    }

    /**
     * Holder for a playlist row: name in item_number, count in reader, and the cover image.
     */
    public static class PlaylistHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public PlaylistContent content;
        public final View itemView;
        public final TextView numberView;
        public final TextView readerView;

        public PlaylistHolder(View v) {
            super(v);
            this.itemView = v;
            this.numberView = (TextView) v.findViewById(R.id.item_number);
            this.readerView = (TextView) v.findViewById(R.id.reader);
            this.coverView = (ImageView) v.findViewById(R.id.cover);
        }
    }
}
