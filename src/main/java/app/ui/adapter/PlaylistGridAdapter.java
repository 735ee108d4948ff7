/*
 * Grid adapter for playlists with a leading add cell. With playlists, position 0 uses the add
 * layout and later cells show items shifted by one; with none, position 0 uses a separate
 * empty-state add layout. A playlist tap checks access before opening it: the VIP center when
 * UserSession is restricted and the playlist limit is reached, then login when logged out,
 * otherwise PlaylistFragment through the parent fragment. The listener must be a
 * PlaylistGridFragment, because add taps and navigation cast it to one.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util.AppHelpers;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.favor.FavorFragment;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.playlist.PlaylistFragment;
import cn.seltador.ease.ui.playlist.PlaylistGridFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PlaylistGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    /**
     * Must be a PlaylistGridFragment, since taps cast it to one; when it is null, taps do nothing.
     */
    public final PlaylistGridClickListener listener;
    /**
     * Center-crop, then corners rounded by playlist_grid_icon_corner, applied to every cover.
     */
    public final BaseRequestOptions<?> glideOptions;
    public MusicPlaybackTrack currentTrack;
    public List<PlaylistContent> items;

    public PlaylistGridAdapter(List<PlaylistContent> items2, PlaylistGridClickListener listener2) {
        if (items2 == null) {
            // A null list becomes empty, so position 0 still shows the empty-state add cell.
            this.items = new ArrayList();
        } else {
            this.items = items2;
        }
        this.listener = listener2;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_grid_icon_corner);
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
        // The given list becomes the backing list with no copy; the redraw also re-decides the add
        // cell's type.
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
        List<PlaylistContent> list = this.items;
        // The add cell counts as one, so the count is never below 1.
        return (list == null ? 0 : list.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // A count of 1 means no playlists, giving the empty-state type 2; otherwise the type
            // is 1. For example, 0 playlists give type 2 and 5 playlists give type 1.
            return (getItemCount() != 1) ? 1 : 2;
        }
        // Every later position is a playlist cell, type 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add cells have no data and are skipped.
        if (!(holder instanceof PlaylistGridHolder)) {
            return;
        }
        final PlaylistGridHolder viewHolder = (PlaylistGridHolder) holder;
        // Positions are one past list indexes: position 1 binds items[0].
        final int index = position - 1;
        viewHolder.content = this.items.get(index);
        viewHolder.numberView.setText(viewHolder.content.name);
        // The count gets the 首 suffix, so 8 shows as 8首.
        viewHolder.readerView.setText(String.format("%d首", Integer.valueOf(viewHolder.content.count)));
        Glide.with(viewHolder.itemView)
                .load(viewHolder.content.imgUrl)
                .transition(MyAppGlideModule.fadeTransition)
                .apply(this.glideOptions)
                .into(viewHolder.coverView);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaylistGridAdapter.this.listener != null) {
                    PlaylistContent content = viewHolder.content;
                    // Marks the first playlist, index 0.
                    boolean recentPlay = index == 0;
                    // The cast fails unless the listener is a PlaylistGridFragment; it also
                    // supplies the context for launches.
                    Fragment fragment = (PlaylistGridFragment) PlaylistGridAdapter.this.listener;
                    // The limit check comes before the login check, so a restricted session at the
                    // limit goes to the VIP center even when logged out.
                    if (UserSession.getInstance().isRestricted() && RestrictRepository.getInstance().isPlaylistLimitReached()) {
                        // Opens the VIP center with the source playlist_limit; the two booleans
                        // are fixed.
                        VipCenterActivity.launch(fragment.getContext(), true, "playlist_limit", false);
                    } else if (!UserSession.getInstance().isLoggedIn()) {
                        LoginActivity.launch(fragment.getContext(), null, null);
                    } else {
                        // Any parent that is not an ExploreFragment is cast to FavorFragment, so
                        // the grid must sit under one of the two.
                        Fragment parent = fragment.getParentFragment();
                        if (parent instanceof ExploreFragment) {
                            PlaylistFragment.navigateFromExplore((ExploreFragment) parent, content, recentPlay);
                        } else {
                            PlaylistFragment.navigateFromFavor((FavorFragment) parent, content, recentPlay);
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Empty-state add cell; its tap, like that of the normal add cell, calls onAddClick on the
        // fragment.
        if (viewType == 2) {
            View view = AppHelpers.inflateLayout(parent, R.layout.fragment_playlist_grid_add_null, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PlaylistGridAdapter.this.listener != null) {
                        ((PlaylistGridFragment) PlaylistGridAdapter.this.listener).onAddClick();
                    }
                }
            });
            return new RecyclerView.ViewHolder(view) {};
        }
        // Any type other than the two add types inflates a playlist cell.
        if (viewType != 1) {
            View view2 = AppHelpers.inflateLayout(parent, R.layout.fragment_playlist_grid_item, parent, false);
            PlaylistGridHolder playlistGridHolder = new PlaylistGridHolder(view2);
            return playlistGridHolder;
        }
        // Type 1 is the normal add cell, shown before existing playlists.
        View view3 = AppHelpers.inflateLayout(parent, R.layout.fragment_playlist_grid_add, parent, false);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaylistGridAdapter.this.listener != null) {
                    ((PlaylistGridFragment) PlaylistGridAdapter.this.listener).onAddClick();
                }
            }
        });
        return new RecyclerView.ViewHolder(view3) {};
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears the cover load on recycled playlist cells so a late image cannot land in a reused
        // view.
        if (holder instanceof PlaylistGridHolder) {
            PlaylistGridHolder viewHolder = (PlaylistGridHolder) holder;
            Glide.with(viewHolder.coverView).clear(viewHolder.coverView);
        }
    }

    /**
     * Declares no methods; the adapter casts the listener to PlaylistGridFragment to act on it.
     */
    public interface PlaylistGridClickListener {
    }

    /**
     * Holder for a playlist cell: name in item_number, count in reader, and the cover image.
     */
    public static class PlaylistGridHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public PlaylistContent content;
        public final View itemView;
        public final TextView numberView;
        public final TextView readerView;

        public PlaylistGridHolder(View v) {
            super(v);
            this.itemView = v;
            this.numberView = (TextView) v.findViewById(R.id.item_number);
            this.readerView = (TextView) v.findViewById(R.id.reader);
            this.coverView = (ImageView) v.findViewById(R.id.cover);
        }
    }
}
