/*
 * Renders a list of ContentBean entries in the more_item layout, one MoreViewHolder per item.
 * onBindViewHolder fills in the title, subtitle, tags, duration and cover. For albums it shows the
 * stored progress at once, then submits an AlbumProgressTask that may later replace it with a
 * value derived from play history. Clicks go through MoreItemClickListener to the
 * ContentActionListener with the class-tagged source tag. onDataChanged and onTrackChanged force
 * full redraws, and onViewRecycled cancels the Glide load for a recycled cover.
 */
package app.ui.adapter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import app.util2.TaskExecutor;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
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

public class MoreAdapter extends RecyclerView.Adapter implements AdCallback {

    public final ContentActionListener listener;
    public String sourceTag;
    /**
     * Set to an empty list when the constructor gets null. onDataChanged can still replace it with
     * the cast data, so getItemCount keeps its null guard.
     */
    public List<ContentBean> items;
    /**
     * Last track passed to onTrackChanged, compared there to skip redraws for the same track.
     */
    public MusicPlaybackTrack playbackTrack;

    /**
     * Shared by every bind: center-crop, then round the corners by the card_corner dimension in
     * pixels.
     */
    public final BaseRequestOptions<?> glideOptions;

    public MoreAdapter(List<ContentBean> items, ContentActionListener listener) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.listener = listener;
        int radiusDps = App.sharedContext.getResources().getDimensionPixelSize(R.dimen.card_corner);
        this.glideOptions = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(radiusDps));
    }

    public static String appendClassTag(String sourceTag) {
        // Concatenates the tag with the Class object's string form. Example: "home" becomes
        // "homeclass app.ui.adapter.MoreAdapter", and a null tag gives "nullclass
        // app.ui.adapter.MoreAdapter".
        return sourceTag + MoreAdapter.class;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MoreViewHolder viewHolder = (MoreViewHolder) holder;
        viewHolder.content = items.get(position);
        viewHolder.itemNumber.setText(items.get(position).getTitle());
        viewHolder.reader.setText(viewHolder.content.getSubTitle());
        // An empty subtitle collapses with GONE, while the new, hot, unread and duration markers
        // use INVISIBLE so the row keeps its spacing.
        viewHolder.reader.setVisibility(TextUtils.isEmpty(viewHolder.content.getSubTitle()) ? GONE : VISIBLE);
        // The VIP tag shows only when the item is VIP and RestrictRepository reports the user as
        // not VIP.
        viewHolder.vipTag.setVisibility(viewHolder.content.isVip() && !RestrictRepository.getInstance().isVip() ? VISIBLE : GONE);
        viewHolder.newTag.setVisibility(viewHolder.content.isNew() ? VISIBLE : INVISIBLE);
        viewHolder.hotTag.setVisibility(viewHolder.content.isHot() ? VISIBLE : INVISIBLE);

        viewHolder.unreadLogo.setVisibility(viewHolder.content.showUnRead() ? VISIBLE : INVISIBLE);
        final String duration = this.items.get(position).getDuration();
        if (!TextUtils.isEmpty(duration)) {
            viewHolder.duration.setText(duration);
            viewHolder.duration.setVisibility(VISIBLE);
        } else {
            viewHolder.duration.setVisibility(INVISIBLE);
        }
        if (viewHolder.content.showLock() && RestrictRepository.getInstance().shouldDisplayLock()) {
        }
        // The lock logo and progress bar are reset on every bind, so a recycled row never keeps
        // the previous item's state.
        viewHolder.lockLogo.setVisibility(GONE);
        viewHolder.progress.setVisibility(INVISIBLE);
        // Albums show the cached progress immediately; AlbumProgressTask then recomputes it from
        // the play count and posts the result back to this holder.
        if (viewHolder.content.isAlbum()) {
            int maxProgress = viewHolder.content.albumContent.getProgress();
            if (maxProgress > 0) {
                viewHolder.progress.setVisibility(VISIBLE);
                viewHolder.progress.setProgress(maxProgress);
            }
            MixedFeedAdapter.ContentTask task = new AlbumProgressTask(this, viewHolder);
            // Must be set before execute, because the task reads content when it runs and compares
            // it with the holder's content before updating the view.
            task.content = viewHolder.content;
            TaskExecutor.getInstance().execute(task);
        }
        // Gradient built from the item's cover colours, shown until the image loads and also
        // handed to bindFlip.
        final GradientDrawable placeholder = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                viewHolder.content.getCoverColors());
        viewHolder.coverBar.setBackgroundColor(viewHolder.content.getBarColor());
        Glide.with(viewHolder.root).load(this.items.get(position).getCover()).placeholder(placeholder).transition(MyAppGlideModule.CROSS_FADE_OPTIONS).apply(this.glideOptions).into(viewHolder.cover);
        viewHolder.root.setOnClickListener(new MoreItemClickListener(this, viewHolder));
        viewHolder.play.setVisibility(VISIBLE);
        // Quick, course and text resources hide the play button and override the hot and new tags
        // set earlier, so this block must come after those lines.
        if (viewHolder.content.isQuickEasy() || viewHolder.content.isCourseRes() || viewHolder.content.isTxtRes()) {
            viewHolder.play.setVisibility(GONE);
            viewHolder.hotTag.setVisibility(GONE);
            viewHolder.newTag.setVisibility(GONE);
        }
        // Same tag that MoreItemClickListener sends, so flip-side actions are reported under the
        // same source.
        final String classTag = appendClassTag(sourceTag);
        viewHolder.bindFlip(viewHolder.content, placeholder, classTag, listener);
        viewHolder.bindVoiceTrace(viewHolder.content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelpers.inflateLayout(parent, R.layout.more_item, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        final MoreViewHolder viewHolder = (MoreViewHolder) holder;
        // Cancels the cover request for this view, so a pending load cannot finish into a row that
        // now shows another item.
        Glide.with(viewHolder.root).clear(viewHolder.cover);
    }

    @Override
    public void onDataChanged(Object data) {
        // Unchecked cast; the data must be a List of ContentBean, and a null value leaves
        // getItemCount at 0.
        this.items = (List<ContentBean>) data;
        notifyDataSetChanged();
    }

    @Override
    public void onVipAd(VipAdBean item) {
        AdBinder.bindVipAd(this, item);
    }

    @Override
    public void onLoginChanged(Boolean state) {
        AdBinder.bindLoginState(this, state);
    }

    @Override
    public void onVipAdUpdated(VipAdBean item) {
    }

    @Override
    public void onAd(AdBean item) {
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        // Redraws only when the track is not equal to the last one stored; the first call, when
        // playbackTrack is still null, always redraws.
        if (this.playbackTrack == null || !this.playbackTrack.equals(track)) {
            this.playbackTrack = track;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        this.sourceTag = title;
    }

    public static class MoreViewHolder extends ContentListAdapter.MediaViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(super.toString()).append(" '");
            // Debug text: the default holder string followed by the reader view's text in quotes.
            return AppHelpers.appendViewText(this.reader, sb, "'");
        }
    }
}
