/*
 * Binds a list of albums to RecyclerView rows, each showing the title, a voice-count text and a
 * rounded cover loaded by Glide over a gradient placeholder. setItems and onDataChanged replace
 * the whole list and rebind every row. A track change rebinds all rows only when it differs from
 * the last track seen. The Glide options are built once and shared by every row, and covers are
 * cleared when rows are recycled. VIP-ad and login callbacks are handed to AdBinder with this
 * adapter.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter implements AdCallback {

    /**
     * Built once in the constructor and applied to every cover: centre-crop first, then round the
     * corners.
     */
    public final BaseRequestOptions<?> glideOptions;
    public final ContentActionListener listener;
    public List<AlbumContent> albums;
    /**
     * Last track passed to onTrackChanged; null until the first call.
     */
    public MusicPlaybackTrack currentTrack;
    public String sourceTitle;

    public AlbumAdapter(List<AlbumContent> albums, ContentActionListener listener) {
        // A null list becomes an empty list, so binding and counting start from a real list.
        if (albums == null) {
            this.albums = new ArrayList<>();
        } else {
            this.albums = albums;
        }
        this.listener = listener;
        // The corner radius is read in pixels through the global App instance, so the application
        // must be set up before an adapter is built.
        final int cornerSize = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        this.glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerSize));
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        // Uses equals, so a repeated identical track causes no rebind. While currentTrack is still
        // null, every call rebinds, including one that passes null.
        if (currentTrack == null || !currentTrack.equals(track)) {
            currentTrack = track;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        this.sourceTitle = title;
    }

    /** The favourite albums screen hands each new list here. */
    @Override
    public void setItems(Object data) {
        onDataChanged(data);
    }

    @Override
    public void onDataChanged(Object data) {
        // Unchecked cast: data must be a List of AlbumContent or null. Null is accepted here, and
        // getItemCount then reports zero rows.
        this.albums = (List<AlbumContent>) data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
        AlbumViewHolder holder = ((AlbumViewHolder) _holder);
        holder.album = albums.get(position);
        holder.numberView.setText(albums.get(position).title);
        // %d writes the integer voice count in front of the fixed suffix, for example 12 followed
        // by the suffix.
        holder.readerView.setText(String.format("%d首", albums.get(position).getVoiceCount()));

        // Shows a top-left to bottom-right gradient of the album's cover colours until Glide
        // delivers the cover.
        GradientDrawable placeholder = new GradientDrawable(GradientDrawable.Orientation.TL_BR, holder.album.getCoverColors());

        Glide.with(holder.view)
            .load(albums.get(position).cover)
            .placeholder(placeholder)
            .transition(MyAppGlideModule.transitionOptions)
            .apply(glideOptions)
            .into(holder.coverView);

        // A new listener is made on each bind and gets this adapter and the holder whose album
        // field was set above.
        holder.view.setOnClickListener(new AlbumClickListener(this, holder));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = AppHelpers.inflateLayout(parent, R.layout.fragment_playlist_item, parent, false);

        return new AlbumViewHolder(layout);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        // Glide's clear cancels any pending load into the cover view and releases its image, so a
        // reused row cannot briefly show the previous album's cover.
        Glide.with(viewHolder.view)
            .clear(viewHolder.coverView);
    }

    @Override
    public void onVipAd(VipAdBean ad) {
        AdBinder.bindVipAd(this, ad);
    }

    @Override
    public void onVipAdUpdated(VipAdBean ad) {
    }

    @Override
    public void onLoginChanged(Boolean state) {
        AdBinder.bindLoginState(this, state);
    }

    @Override
    public void onAd(AdBean ad) {
    }

    /**
     * Looks up the row's child views once per inflated layout. album is reassigned on each bind.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberView;
        public final TextView readerView;
        public final ImageView coverView;
        public final View view;
        public AlbumContent album;

        public AlbumViewHolder(View v) {
            super(v);
            view = v;
            numberView = (TextView) view.findViewById(R.id.item_number);
            readerView = (TextView) view.findViewById(R.id.reader);
            coverView = (ImageView) view.findViewById(R.id.cover);
        }

    }
}
