/*
 * Displays a section's ContentBean list using several card layouts. getItemViewType returns 3 for
 * text resources, 2 for pre-courses and 1 for courses, and otherwise takes the type from
 * RestrictRepository. onCreateViewHolder maps types 1 to 4 to specific layouts and anything else
 * to section_item, which becomes a WideCardViewHolder in scroll-cut mode. onBindViewHolder binds
 * every CourseViewHolder subtype on the full course path, including the album progress task, and
 * RecommendViewHolder on a lighter path. onViewRecycled clears the Glide target for both kinds.
 */
package app.ui.adapter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import app.util2.TaskExecutor;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.fm.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import m.y.s_2;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems clears and refills this very list, which is the one passed to the constructor, so
     * the caller's list must be mutable and sees every change.
     */
    public final List<ContentBean> items;
    public final ContentActionListener listener;
    public String sourceTag;

    public final BaseRequestOptions<?> glideOptions;
    /**
     * card_corner plus 2 pixels, used only for the recommend-card placeholder. For example, a 12
     * px radius gives 14.
     */
    public final int cornerRadius;

    /**
     * Copies into the existing list rather than replacing it. Null or empty input leaves the list
     * empty, and the full notify redraws all rows.
     */
    public void setItems(List<ContentBean> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public SectionAdapter(List<ContentBean> items, ContentActionListener listener, int itemType) {
        this.items = items;
        this.listener = listener;
        int radiusDps = App.sharedContext.getResources().getDimensionPixelSize(R.dimen.card_corner);
        this.cornerRadius = radiusDps + 2;
        this.glideOptions = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(radiusDps));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ContentBean item = items.get(position);
        // Checks run in order, so an item that is both a text resource and a course gets 3. Items
        // matching none of the checks take RestrictRepository's type: 4 means a recommend card and
        // other values mean section_item.
        if (item.isTxtRes()) return 3;
        if (item.isPreCourse()) return 2;
        return item.isCourse() ? 1 : RestrictRepository.getInstance().getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ProCourseViewHolder, TxtViewHolder and WideCardViewHolder all subclass CourseViewHolder,
        // so they share this binding branch.
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            viewHolder.bean = items.get(position);
            viewHolder.itemNumber.setText(viewHolder.bean.getTitle());
            viewHolder.reader.setText(viewHolder.bean.getSubTitle());
            viewHolder.reader.setVisibility(TextUtils.isEmpty(viewHolder.bean.getSubTitle()) ? GONE : VISIBLE);
            viewHolder.vipTag.setVisibility(viewHolder.bean.isVip() && !RestrictRepository.getInstance().isVip() ? VISIBLE : GONE);
            viewHolder.newTag.setVisibility(viewHolder.bean.isNew() ? VISIBLE : INVISIBLE);
            viewHolder.hotTag.setVisibility(viewHolder.bean.isHot() ? VISIBLE : INVISIBLE);

            viewHolder.unreadLogo.setVisibility(viewHolder.bean.showUnRead() ? VISIBLE : INVISIBLE);
            String duration = viewHolder.bean.getDuration();
            if (!TextUtils.isEmpty(duration)) {
                viewHolder.duration.setText(duration);
                viewHolder.duration.setVisibility(VISIBLE);
            } else {
                viewHolder.duration.setVisibility(INVISIBLE);
            }
            if (viewHolder.bean.showLock() && RestrictRepository.getInstance().shouldDisplayLock()) {
            }
            viewHolder.lockLogo.setVisibility(GONE);
            // Progress starts GONE here, so cards that are not albums collapse the bar's space
            // instead of reserving it.
            viewHolder.progress.setVisibility(GONE);
            if (viewHolder.bean.isAlbum()) {
                int maxProgress = viewHolder.bean.albumContent.getProgress();
                if (maxProgress > 0) {
                    viewHolder.progress.setVisibility(VISIBLE);
                    viewHolder.progress.setProgress(maxProgress);
                }
                MixedFeedAdapter.ContentTask task = new AlbumProgressTask(this, viewHolder);
                // Must be assigned before the task is submitted, since the task reads content when
                // it runs.
                task.content = viewHolder.bean;
                TaskExecutor.getInstance().execute(task);
            }
            final GradientDrawable placeholder = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    viewHolder.bean.getCoverColors());
            viewHolder.coverBar.setBackgroundColor(viewHolder.bean.getBarColor());
            Glide.with(viewHolder.root).load(viewHolder.bean.getCover()).placeholder(placeholder).transition(MyAppGlideModule.CROSS_FADE_OPTIONS).apply(glideOptions).into(viewHolder.cover);
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads viewHolder.bean at tap time. The sourceTag is passed as is,
                        // without the class suffix that MoreAdapter appends.
                        listener.onContentClick(viewHolder.bean, false, sourceTag);
                    }
                }
            });
            viewHolder.play.setVisibility(VISIBLE);
            if (viewHolder.bean.isQuickEasy() || viewHolder.bean.isCourseRes() || viewHolder.bean.isTxtRes()) {
                viewHolder.play.setVisibility(GONE);
                viewHolder.hotTag.setVisibility(GONE);
                viewHolder.newTag.setVisibility(GONE);
            }
            viewHolder.bindFlip(viewHolder.bean, placeholder, sourceTag, listener);
            viewHolder.bindVoiceTrace(viewHolder.bean);
            return;
        }
        if (holder instanceof RecommendViewHolder) {
            final RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            viewHolder.item = items.get(position);
            String tagName = viewHolder.item.getTypeName();
            viewHolder.typeView.setText(tagName);
            viewHolder.typeView.setVisibility(TextUtils.isEmpty(tagName) ? INVISIBLE : VISIBLE);
            viewHolder.numberView.setText(viewHolder.item.getTitle());
            final GradientDrawable placeholder = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    viewHolder.item.getCoverColors());
            // The placeholder is rounded 2 pixels more than the image transform, using
            // cornerRadius.
            placeholder.setCornerRadius(cornerRadius);
            Glide.with(viewHolder.itemView).load(viewHolder.item.getCover()).placeholder(placeholder).transition(MyAppGlideModule.CROSS_FADE_OPTIONS).apply(glideOptions).into(viewHolder.coverView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onContentClick(viewHolder.item, false, sourceTag);
                    }
                }
            });
            viewHolder.vipTag.setVisibility(viewHolder.item.isVip() && !RestrictRepository.getInstance().isVip() ? VISIBLE : GONE);
            // Overrides the tagName-based visibility set above, so the type label stays hidden on
            // these cards.
            viewHolder.typeView.setVisibility(INVISIBLE);
            String duration = viewHolder.item.getDuration();
            if (!TextUtils.isEmpty(duration)) {
                viewHolder.duration.setText(duration);
                viewHolder.duration.setVisibility(VISIBLE);
            } else {
                viewHolder.duration.setVisibility(INVISIBLE);
            }
            viewHolder.bindFlip(viewHolder.item, placeholder, sourceTag, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is course, 2 pre-course, 3 text and 4 recommend; every other value uses
        // section_item.
        if (viewType == 1) {
            View view = AppHelpers.inflateLayout(parent, R.layout.section_course_item, parent, false);
            return new CourseViewHolder(view);
        } else if (viewType == 3) {
            View view = AppHelpers.inflateLayout(parent, R.layout.section_txt_item, parent, false);
            return new TxtViewHolder(view);
        } else if (viewType == 2) {
            View view = AppHelpers.inflateLayout(parent, R.layout.section_pro_course_item, parent, false);
            return new ProCourseViewHolder(view);
        } else if (viewType == 4) {
            View view = AppHelpers.inflateLayout(parent, R.layout.recommend_item, parent, false);
            return new RecommendViewHolder(view);
        } else {
            View view = AppHelpers.inflateLayout(parent, R.layout.section_item, parent, false);
            // Scroll-cut mode is read only when a holder is created, so existing holders keep
            // their class if the setting changes.
            if (RestrictRepository.getInstance().isScrollCut()) {
                return new WideCardViewHolder(view);
            }
            return new CourseViewHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            // Deferred through post so the title view re-lays out in a later pass after the view
            // is attached.
            viewHolder.numberView.post(viewHolder.numberView::requestLayout);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only course-family and recommend holders have a cover to clear; any other holder is left
        // as is.
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            Glide.with(viewHolder.root).clear(viewHolder.cover);
            return;
        }
        if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            Glide.with(viewHolder.itemView).clear(viewHolder.coverView);
            return;
        }
    }

    public static class CourseViewHolder extends ContentListAdapter.MediaViewHolder {

        public ContentBean bean;

        public CourseViewHolder(View itemView) {
            super(itemView);
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(super.toString()).append(" '");
            return AppHelpers.appendViewText(this.reader, sb, "'");
        }
    }

    public static class ProCourseViewHolder extends CourseViewHolder {

        public ProCourseViewHolder(View itemView) {
            super(itemView);
            // Width is the screen width minus twice the value s_2.X returns for 16, and height
            // keeps a 110:343 ratio. Example: a 1080 screen with a result of 48 gives width 984
            // and height (int)(984*110/343f) = 315. The code needs the inflated view to already
            // have layout params.
            final Point screenSize = s_2.l0(itemView.getContext());
            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            final int itemWidth = screenSize.x - s_2.X(itemView.getContext(), 16) * 2;
            final int itemHeight = (int) (itemWidth * 110 / 343.f);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public static class TxtViewHolder extends CourseViewHolder {

        public TxtViewHolder(View itemView) {
            super(itemView);
            // Same screen-based sizing and 110:343 ratio as ProCourseViewHolder.
            final Point screenSize = s_2.l0(itemView.getContext());
            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            final int itemWidth = screenSize.x - s_2.X(itemView.getContext(), 16) * 2;
            final int itemHeight = (int) (itemWidth * 110 / 343.f);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public static class RecommendViewHolder extends RecommendAdapter.RecommendViewHolder {

        /**
         * Extra views not in the base recommend holder, bound by SectionAdapter's recommend
         * branch.
         */
        public final TextView duration;
        public final View vipTag;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            duration = itemView.findViewById(R.id.duration);
            vipTag = itemView.findViewById(R.id.vip_tag);
        }
    }

    public static class WideCardViewHolder extends CourseViewHolder {

        /**
         * Static values, computed once when the class loads from the screen width at that moment;
         * later size changes do not update them.
         */
        public static final int SCREEN_WIDTH = s_2.l0(App.sharedContext).x;
        public static final int CARD_WIDTH = s_2.X(App.sharedContext, 186);
        public static final int CARD_GAP = s_2.X(App.sharedContext, 16);
        /**
         * COLUMNS_RAW is how many card-plus-gap slots fit across the screen. LEFTOVER_RATIO is the
         * width left after a leading gap and COLUMN_COUNT full slots, measured in cards.
         */
        public static final float COLUMNS_RAW = SCREEN_WIDTH * 1.f / (CARD_WIDTH + CARD_GAP);
        public static final int COLUMN_COUNT = (int) COLUMNS_RAW;
        public static final float LEFTOVER_RATIO = (SCREEN_WIDTH - CARD_GAP - (CARD_GAP + CARD_WIDTH) * COLUMN_COUNT) * 1.f / CARD_WIDTH;
        public static final int COLUMNS_ROUNDED = Math.round(COLUMNS_RAW);
        /**
         * Sizes cards so that COLUMNS_ROUNDED cards plus a fifth of one fit after the gaps.
         * Example: width 1080, card 500, gap 40 gives raw 2.0, leftover -0.08, item width
         * (int)(960/2.2) = 436 and height (int)(436*244/186f) = 571.
         */
        public static final int ITEM_WIDTH = (int) ((SCREEN_WIDTH - (COLUMNS_ROUNDED + 1) * CARD_GAP) / (COLUMNS_ROUNDED + 0.2f));
        public static final int ITEM_HEIGHT = (int) (ITEM_WIDTH * 244 / 186.f);

        public WideCardViewHolder(View itemView) {
            super(itemView);
            // Cards already fill the row well enough; keep the layout's own size
            if (LEFTOVER_RATIO >= 0.1f && LEFTOVER_RATIO <= 0.9f) {
                return;
            }
            // Reached only when the leftover ratio is below 0.1 or above 0.9; the card then gets
            // ITEM_WIDTH by ITEM_HEIGHT and a four-line flip description.
            flipDescription.setLines(4);
            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            int itemWidth = WideCardViewHolder.ITEM_WIDTH;
            int itemHeight = WideCardViewHolder.ITEM_HEIGHT;
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
