/*
 * Fills one RecyclerView with up to three kinds of row: an optional report card at position 0, a
 * heading row when content exists, then one row per content item. hasReportSection and
 * hasContentSection each return 0 or 1. Together they decide the item count, each position's view
 * type and the offset used to index contents, so all three must stay consistent. The report card
 * draws a seven-bar practice chart and a label radar, plus sleep and relax panels that appear only
 * when their data is non-empty. Every row's bottom margin is set on each bind, and the last row
 * gets the larger one.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Report;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.widget.FavorTypeView;
import cn.seltador.ease.widget.RadarView;

import app.common.state.UserSession;
import app.util.AppHelpers;
import app.util.UiUtils;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    /**
     * Pixel size of the nav_height dimension, used as the bottom margin of the last row only.
     */
    public final int bottomMargin;

    /**
     * Centre-crop then round the corners; used by content rows and by the card's favourite story
     * cover.
     */
    public final RequestOptions glideOptions;

    public final ContentActionListener listener;

    /**
     * May be null; hasReportSection treats a null or empty report as having no card.
     */
    public Report report;

    /**
     * 8dp converted to pixels; the bottom margin of every row except the last.
     */
    public final int cardSpacing;
    /**
     * May be null; null counts as no content rows and no heading.
     */
    public List<ContentBean> contents;
    public String sourceTitle;

    public ReportAdapter(Report report, List<ContentBean> contents, ContentActionListener listener) {
        this.report = report;
        this.contents = contents;
        this.listener = listener;
        final int cornerSize = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        bottomMargin = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height);
        cardSpacing = UiUtils.dpToPx(App.instance, 8);

        this.glideOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerSize));
    }

    /**
     * The heading row exists only when there is at least one content item: returns 1 in that case,
     * otherwise 0.
     */
    public final int hasContentSection() {
        return (contents != null ? contents.size() : 0) > 0 ? 1 : 0;
    }

    /**
     * Returns 1 for a non-null, non-empty report, otherwise 0; when present, the card always
     * occupies position 0.
     */
    public int hasReportSection() {
        return report != null && !report.isEmpty() ? 1 : 0;
    }

    @Override
    public void onTitle(String title) {
        this.sourceTitle = title;
    }

    @Override
    public void onDataChanged(Object data) {
        // Unchecked cast that replaces only the content list. The report field is untouched, so
        // the card and heading keep the current report.
        this.contents = (List<ContentBean>) data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: a report plus 3 contents gives 1 + 1 + 3 = 5 rows, while no report and no
        // contents gives 0.
        return hasReportSection() + hasContentSection() + (contents != null ? contents.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // View types are 1 for the card, 2 for the heading and 0 for content. With a report,
        // position 0 is the card and position 1 is the heading. Without one, the heading sits at
        // position 0.
        final int reportSection = hasReportSection();
        if (position < reportSection) {
            return 1;
        }
        if (position == reportSection && hasContentSection() > 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                ContentListAdapter.MediaViewHolder viewHolder = (ContentViewHolder) holder;
                // Skips the card and heading rows. With a report, position 2 maps to contents
                // index 0; without one, position 1 does.
                int contendIndex = position - hasReportSection() - hasContentSection();
                viewHolder.bind(contents.get(contendIndex), sourceTitle, listener, glideOptions);
                // The cover bar is hidden for quick-easy, course and text resources and shown for
                // everything else.
                viewHolder.coverBar.setVisibility(!viewHolder.content.isQuickEasy() && !viewHolder.content.isCourseRes() && !viewHolder.content.isTxtRes() ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ReportCardViewHolder card1 = (ReportCardViewHolder) holder;
                // Every card field below is read through the holder's own report reference, which
                // is set here on each bind.
                card1.report = report;

                card1.likeTypeIcon.setImageResource(card1.report.isMoreLikeBetterSleep() ? R.mipmap.pic_zhumian : R.mipmap.pic_jianya);

                card1.minuteCount.setText(card1.report.getMinuteText());
                card1.hourCount.setText(card1.report.getHourText());
                // 小时没有就不显示
                if (TextUtils.isEmpty(card1.hourCount.getText())) {
                    card1.hourCount.setVisibility(View.GONE);
                } else {
                    card1.hourCount.setVisibility(View.VISIBLE);
                }
                // 同时把容器也隐藏掉
                card1.hourContainer.setVisibility(card1.hourCount.getVisibility());

                // bindLabels also needs at least three labels; with fewer, the radar keeps
                // whatever it showed before.
                if (card1.report.improvedLabels != null) {
                    card1.bindLabels(card1.report.improvedLabels);
                }

                if (card1.report.practiceTimesOfDay != null && card1.report.practiceTimesOfDay != null) {
                    // Starting at 1 keeps the divisor above zero when every day is 0. Example:
                    // values 2, 4, 1 give a max of 4, so the bars become 42, 84 and 21 dp tall.
                    float maxValue = 1;
                    for (Integer value : card1.report.practiceTimesOfDay) {
                        maxValue = Math.max(value, maxValue);
                    }

                    // Only min(7, data size) bars are resized. Extra values are ignored, and bars
                    // without a value keep their previous height.
                    final int size = Math.min(card1.durationBars.length, card1.report.practiceTimesOfDay.size());
                    for (int i = 0; i < size; i++) {
                        ViewGroup.LayoutParams params = card1.durationBars[i].getLayoutParams();
                        // Each bar's height in dp is its value divided by the maximum, times 84,
                        // converted to pixels; the largest value always gets the full 84dp.
                        params.height = UiUtils.dpToPx(App.instance, (float) card1.report.practiceTimesOfDay.get(i) / (float) maxValue * 84);
                    }
                }

                // The sleep panel is hidden unless betterSleepFav is present and non-empty. When
                // it is shown, the block below fills its story, labels and unlock button.
                card1.sleepTimeView.setVisibility(card1.report.betterSleepFav != null && !card1.report.betterSleepFav.isEmpty() ? View.VISIBLE : View.GONE);
                if (card1.report.betterSleepFav != null && !card1.report.betterSleepFav.isEmpty()) {
                    Report.BetterSleepFav betterSleepFav = card1.report.betterSleepFav;

                    // Shows the favourite's count as a plain integer.
                    card1.storyReader.setText(String.format("%d", betterSleepFav.count));
                    if (betterSleepFav.favMedia != null) {
                        card1.storyTitle.setText(betterSleepFav.favMedia.getPlayerTitle());
                        GradientDrawable mp3Placeholder = new GradientDrawable(GradientDrawable.Orientation.TL_BR, betterSleepFav.favMedia.getCoverColors());

                        Glide.with(card1.itemView)
                                .load(betterSleepFav.favMedia.getCover())
                                .placeholder(mp3Placeholder)
                                .apply(glideOptions)
                                .transition(MyAppGlideModule.transitionOptions)
                                .into(card1.storyCover);
                        // Tapping the story row sends the favourite media to the listener as a
                        // content click.
                        card1.storyItemView.setOnClickListener(new ContentClickListener2(card1, listener, betterSleepFav.favMedia));
                    }

                    // Fills up to five label slots, ranked by count.
                    card1.bindFavorLabels(card1.report.betterSleepFav);

                    card1.sleepRecentStory.setVisibility(View.VISIBLE);

                    card1.storyItem.setVisibility(View.VISIBLE);
                    card1.sleepFavorType.setVisibility(View.VISIBLE);
                    card1.favorTypesView.setVisibility(View.VISIBLE);

                    // INVISIBLE rather than GONE hides the mask but keeps its space in the layout.
                    card1.sleepMaskLayout.setVisibility(View.INVISIBLE);

                    // The unlock button's listener receives this card holder.
                    card1.unlockSleepButton.setOnClickListener(new ReportSleepClickListener(card1));
                }

                // The relax panel follows the same rule: hidden unless relaxMoment is present and
                // non-empty.
                card1.relaxTimeView.setVisibility(card1.report.relaxMoment != null && !card1.report.relaxMoment.isEmpty() ? View.VISIBLE : View.GONE);
                if (card1.report.relaxMoment != null && !card1.report.relaxMoment.isEmpty()) {
                    card1.relaxOfWeekValue.setText(card1.report.relaxMoment.ofWeek);

                    card1.relaxOfDayValue.setText(card1.report.relaxMoment.ofDay);
                    // The day image comes from a resource chosen by relaxMoment and is loaded
                    // without the shared rounded-corner options.
                    Glide.with(card1.relaxOfDayImage)
                            .load(card1.report.relaxMoment.getOfDayImgRes())
                            .into(card1.relaxOfDayImage);

                    card1.relaxOfDayView.setVisibility(View.VISIBLE);
                    card1.relaxOfWeekView.setVisibility(View.VISIBLE);

                    // Hides the relax mask while keeping its space, the same as the sleep mask
                    // above.
                    card1.relaxMaskLayout.setVisibility(View.INVISIBLE);

                    card1.unlockRelaxButton.setOnClickListener(new ReportRelaxClickListener(card1));
                }
                break;
            default:
                // The subtitle appears only when a report card is present. In that case the
                // heading drops its icon, and both texts depend on whether the report has a relax
                // moment.
                LabelViewHolder card2 = (LabelViewHolder) holder;
                card2.labelSub.setVisibility(hasReportSection() > 0 ? View.VISIBLE : View.GONE);
                // New users get one heading text and icon and other users another. Both are
                // overwritten below when a report card exists.
                boolean recommend = UserSession.getInstance().isNewUser();
                card2.label.setText(recommend ? "从这里开始睡眠电台之旅吧" : "为你推荐");
                card2.label.setCompoundDrawablesRelativeWithIntrinsicBounds(recommend ? R.mipmap.ico_lx_16 : R.mipmap.ico_16_zan, 0, 0, 0);
                if (card2.labelSub.getVisibility() == View.VISIBLE) {
                    card2.label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    // report is non-null here because labelSub is visible only when
                    // hasReportSection returned 1.
                    card2.label.setText(report.relaxMoment != null && !report.relaxMoment.isEmpty() ? "～ 试试助眠内容吧 ～" : "～ 试试减压内容吧 ～");
                    card2.labelSub.setText(report.relaxMoment != null && !report.relaxMoment.isEmpty() ? "科学制作，有效改善睡眠" : "给大脑放松一下");
                }
                break;
        }

        // The margin is reset on every bind because holders move between positions. Otherwise a
        // holder reused from the last row would keep the large margin.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int marginBottom = cardSpacing;
        // Example: with 5 rows, only position 4 gets bottomMargin and positions 0 to 3 get
        // cardSpacing.
        if (position == getItemCount() - 1) {
            marginBottom = bottomMargin;
        }
        layoutParams.setMargins(
                layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, marginBottom);
        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the report card, type 2 the heading, and any other type a content row.
        if (viewType == 1) {
            View view = AppHelpers.inflateLayout(parent, R.layout.report_cards_layout, parent, false);

            return new ReportCardViewHolder(view);
        }

        if (viewType == 2) {
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_label_item_report, parent, false);

            return new LabelViewHolder(view);
        }

        View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only content rows are cleared here; they hold the cover that the shared media holder
        // loads with Glide.
        if (holder.getItemViewType() == 0) {
            final ContentListAdapter.MediaViewHolder viewHolder = (ContentListAdapter.MediaViewHolder) holder;
            Glide.with(viewHolder.itemView)
                .clear(viewHolder.cover);
        }
    }

    /**
     * Track changes do not alter any row in this list.
     */
    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {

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

    public static class ReportCardViewHolder extends RecyclerView.ViewHolder {
        public static final int UNSET_INDEX = 0;
        public final View relaxTimeView;
        public final View sleepTimeView;
        public final ImageView likeTypeIcon;
        public final TextView hourCount;
        public final View hourContainer;
        public final TextView minuteCount;
        /**
         * Seven bar views, one per entry of practiceTimesOfDay, filled up to the first seven
         * entries.
         */
        public final View[] durationBars = new View[7];
        public final RadarView radarView;

        public final View relaxOfDayView;
        public final View relaxOfWeekView;

        public final TextView relaxOfDayValue;
        public final ImageView relaxOfDayImage;
        public final TextView relaxOfWeekValue;

        public final View sleepRecentStory;

        public final View storyItem;
        public final View sleepFavorType;
        public final View favorTypesView;

        public final View storyItemView;
        public final TextView storyTitle;
        public final ImageView storyCover;
        public final TextView storyReader;

        /**
         * Five label slots for the favourite sleep types, filled by bindFavorLabels.
         */
        public final FavorTypeView[] favorTypeViews = new FavorTypeView[5];
        public final View relaxMaskLayout;
        public final View unlockRelaxButton;
        public final View sleepMaskLayout;
        public final View unlockSleepButton;
        public Report report;

        public ReportCardViewHolder(View itemView) {
            super(itemView);
            relaxTimeView = itemView.findViewById(R.id.report_item_card_relax_time);
            sleepTimeView = itemView.findViewById(R.id.report_item_card_sleep_time);
            likeTypeIcon = itemView.findViewById(R.id.like_type);
            hourCount = itemView.findViewById(R.id.report_hour_count);
            hourContainer = itemView.findViewById(R.id.report_hour);
            minuteCount = itemView.findViewById(R.id.report_minute_count);

            // duration_bar
            durationBars[0] = itemView.findViewById(R.id.duration_1);
            durationBars[1] = itemView.findViewById(R.id.duration_2);
            durationBars[2] = itemView.findViewById(R.id.duration_3);
            durationBars[3] = itemView.findViewById(R.id.duration_4);
            durationBars[4] = itemView.findViewById(R.id.duration_5);
            durationBars[5] = itemView.findViewById(R.id.duration_6);
            durationBars[6] = itemView.findViewById(R.id.duration_7);

            radarView = itemView.findViewById(R.id.rdv);

            View relaxOfDayLayout = itemView.findViewById(R.id.relax_of_day);
            // Only the day panel's title is set in code. The week panel's children are found by
            // the same ids inside its own subtree.
            TextView relaxOfDayTitle = (TextView) relaxOfDayLayout.findViewById(R.id.times_title);
            relaxOfDayTitle.setText("你一天中的减压时刻");

            relaxOfDayView = itemView.findViewById(R.id.relax_of_day);
            relaxOfWeekView = itemView.findViewById(R.id.relax_of_week);

            relaxMaskLayout = itemView.findViewById(R.id.relax_mask_layout);
            // Both mask layouts contain a child with the id unlock, so each button is looked up
            // inside its own mask rather than from itemView.
            unlockRelaxButton = relaxMaskLayout.findViewById(R.id.unlock);
            relaxOfDayValue = relaxOfDayView.findViewById(R.id.times_value);
            relaxOfDayImage = relaxOfDayView.findViewById(R.id.times_img);

            relaxOfWeekValue = relaxOfWeekView.findViewById(R.id.times_value);

            sleepRecentStory = itemView.findViewById(R.id.sleep_recent_story);
            storyItem = itemView.findViewById(R.id.story_item);

            sleepFavorType = itemView.findViewById(R.id.sleep_favor_type);
            favorTypesView = itemView.findViewById(R.id.favor_types);

            sleepMaskLayout = itemView.findViewById(R.id.sleep_mask_layout);
            unlockSleepButton = sleepMaskLayout.findViewById(R.id.unlock);

            storyItemView = itemView.findViewById(R.id.story_item);
            // The story row's title, cover and count views are searched inside storyItemView, so
            // same-id views elsewhere in the card are not picked up.
            storyTitle = storyItemView.findViewById(R.id.item_number);
            storyCover = storyItemView.findViewById(R.id.cover);
            storyReader = storyItemView.findViewById(R.id.reader);

            favorTypeViews[0] = (FavorTypeView) itemView.findViewById(R.id.favor_type_1);
            favorTypeViews[1] = (FavorTypeView) itemView.findViewById(R.id.favor_type_2);
            favorTypeViews[2] = (FavorTypeView) itemView.findViewById(R.id.favor_type_3);
            favorTypeViews[3] = (FavorTypeView) itemView.findViewById(R.id.favor_type_4);
            favorTypeViews[4] = (FavorTypeView) itemView.findViewById(R.id.favor_type_5);
        }

        /**
         * Fills the radar only when there are three or more labels. Titles come from
         * LabelNameFunction and values from LabelPercentMapper, both in list order, and the count
         * is set to the list size.
         */
        public void bindLabels(List<Report.LabelCount> labels) {
            if (labels != null
                    && labels.size() >= 3) {
                radarView.setTitles((ArrayList<String>) labels.stream()
                        .map(LabelNameFunction.INSTANCE)
                        .collect(Collectors.toCollection(() -> new ArrayList<>())));
                radarView.setData(
                        (List) labels.stream()
                                .map(LabelPercentMapper.INSTANCE)
                                .collect(Collectors.toList()));
                radarView.setCount(labels.size());
            }
        }

        /**
         * Sorts labels by LabelCountFunction in descending order, maps each to its name, and fills
         * the slots in that order; leftover slots become INVISIBLE. Example: three labels fill
         * slots 0 to 2 and hide slots 3 and 4, while eight labels show only the top five. Null
         * labelCounts hides all five. The argument itself must be non-null.
         */
        public void bindFavorLabels(Report.BetterSleepFav betterSleepFav) {
            String[] labels = new String[0];
            if (betterSleepFav.labelCounts != null) {
                labels = (String[]) betterSleepFav.labelCounts.stream()
                        .sorted((Comparator.comparingInt(LabelCountFunction.INSTANCE)).reversed())
                        .map(ReportLabelNameFunction.INSTANCE)
                        .toArray(StringArrayFactory.INSTANCE);
            }

            int count = Math.min(labels.length, favorTypeViews.length);
            for (int i = 0; i < count; i++) {
                favorTypeViews[i].setLabel(labels[i]);
                favorTypeViews[i].setVisibility(View.VISIBLE);
            }
            for (int i = count; i < favorTypeViews.length; i++) {
                favorTypeViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView labelSub;

        public LabelViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            labelSub = itemView.findViewById(R.id.label_sub);
        }
    }

    /**
     * Content rows reuse ContentListAdapter's media holder, whose bind call fills the row.
     */
    public static class ContentViewHolder extends ContentListAdapter.MediaViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
        }

    }
}
