/*
 * Shows sub-courses as rows with a title, a duration, a free badge and a cover drawn over a color
 * gradient, and routes taps to the listener through SubCourseClickListener. Data arrives through
 * onDataChanged or setItems and the search keyword through onTitle. Other AdCallback events go to
 * AdBinder. BannerAdapter reuses the binding with a banner layout and its own image options.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.SubCourse;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import app.util.AppHelpers;
import app.util2.MusicPlayer;
import app.image.c;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class SubCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback<List<SubCourse>> {

    /**
     * Never null after construction, but onDataChanged may store null, which getItemCount treats
     * as zero rows.
     */
    public List<SubCourse> items;
    public final ContentActionListener listener;
    public String keyword;

    /**
     * Not final, so BannerAdapter can replace it after this constructor runs.
     */
    public e.e.a.r.a<?> requestOptions;

    public SubCourseAdapter(List<SubCourse> items, ContentActionListener listener) {
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
        int cardCorner = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        // CenterCrop plus a transformation built from the playlist_icon_corner size.
        requestOptions = new e.e.a.r.g()
                .C(new CenterCrop(), new e.e.a.n.x.c.y_2(cardCorner));
    }

    @Override
    public synchronized void onDataChanged(List<SubCourse> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The master class screens' name for onDataChanged. */
    @Override
    public void setItems(List<SubCourse> items) {
        onDataChanged(items);
    }

    @Override
    public void onTitle(String title) {
        keyword = title;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubCourseViewHolder) {
            SubCourseViewHolder viewHolder = (SubCourseViewHolder) holder;
            viewHolder.currentCourse = items.get(position);
            viewHolder.titleView.setText(viewHolder.currentCourse.subCourse.getTitle());
            // Duration is converted from milliseconds to whole seconds by integer division, e.g.
            // 90500 ms gives 90.
            String durationBy7 = MusicPlayer.formatDuration(viewHolder.durationView.getContext(), viewHolder.currentCourse.subCourse.getDurationMs() / 1000L);
            viewHolder.durationView.setText(durationBy7);
            // The free badge shows for every sub-course that is not VIP.
            viewHolder.freeBadge.setVisibility(viewHolder.currentCourse.subCourse.isVip() ? View.GONE : View.VISIBLE);
            // A top-left to bottom-right gradient from the cover colors, handed to the image chain
            // together with the cover and requestOptions.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, viewHolder.currentCourse.subCourse.getCoverColors());
            c.f(viewHolder.coverView)
                    .l(viewHolder.currentCourse.subCourse.getCover())
                    .r(gradientDrawable)
                    .W(MyAppGlideModule.transitionOptions)
                    .a(requestOptions)
                    .L(viewHolder.coverView);
            // A new listener per bind captures this position and holder, so a recycled holder
            // never keeps a stale position.
            viewHolder.itemView.setOnClickListener(new SubCourseClickListener(this, position, viewHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.master_video_item, parent, false);
        return new SubCourseViewHolder(view);
    }

    @Override
    public void onVipAd(VipAdBean bean) {
        AdBinder.bindVipAd(this, bean);
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        AdBinder.bindTrack(this, track);
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {
        AdBinder.bindVipAdState(this, bean);
    }

    @Override
    public void onLoginChanged(Boolean bol) {
        AdBinder.bindLoginState(this, bol);
    }

    @Override
    public void onAd(AdBean bean) {
        AdBinder.bindAd(this, bean);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type; the layout choice lives in onCreateViewHolder, which BannerAdapter
        // overrides.
        return 0;
    }

    public static class SubCourseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView.
         */
        public final View itemView;
        public final TextView titleView;
        public final TextView durationView;
        public final ImageView coverView;
        public SubCourse currentCourse;
        public final View freeBadge;

        public SubCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The title id is taken from a different R class than the other views.
            titleView = itemView.findViewById(com.rich.oauth.R.id.title);
            durationView = itemView.findViewById(R.id.duration);
            coverView = itemView.findViewById(R.id.cover);
            freeBadge = itemView.findViewById(R.id.free);
        }
    }

    /**
     * Same data, binding and click handling as the parent; only the layout and image options
     * differ.
     */
    public static class BannerAdapter extends SubCourseAdapter {

        public BannerAdapter(List<SubCourse> items, ContentActionListener listener) {
            super(items, listener);
            // Replaces the parent's options, so banner covers drop the corner-size transformation.
            requestOptions = new e.e.a.r.g().z(new CenterCrop(), true);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The banner layout must contain the title, duration, cover and free ids that
            // SubCourseViewHolder looks up.
            View view = AppHelpers.inflateLayout(parent, R.layout.master_video_banner_item, parent, false);
            return new SubCourseViewHolder(view);
        }
    }
}
