/*
 * Drives a RecyclerView that shows a daily or single-count listening task as a list of progress
 * rows, followed by a label row and the recommended media of a Flow. The row layout comes from two
 * shared fields: getItemCount and getItemViewType split positions into progress, label and media
 * ranges from progress and flow, and onCreateViewHolder and onBindViewHolder switch on the same
 * integer types. Playback, title and data callbacks change adapter state and, for track and data
 * changes, rebind every row. Album rows start a background task that fills in listening progress
 * later on the main thread.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.PlayedRepository;
import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import app.util2.TaskExecutor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import cn.seltador.ease.MyAppGlideModule;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.widget.DividerView;

import java.time.format.DateTimeFormatter;

import app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * View types: 1, 2 and 3 are the other-day, current-day and label rows for a
 * Flow.ContinueProgress; 4, 5 and 6 are the same rows for any other progress; 0 is a recommended
 * media item.
 */
public class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements AdCallback{
    /**
     * Replaced by onDataChanged; with null the list is empty.
     */
    public Flow flow;

    public final int navHeight;
    public final int sideMargin;
    public final ContentActionListener listener;
    public final RequestOptions imageOptions;

    /**
     * Compared with equals in onTrackChanged to skip redundant full rebinds.
     */
    public MusicPlaybackTrack playingTrack;
    /**
     * Read when a media row is clicked, so a title set after binding still reaches the click
     * callback.
     */
    public String sourceTag;


    /**
     * Set from outside; onDataChanged does not touch it, and while it is null there are no
     * progress rows.
     */
    public Flow.Progress progress;
    public FlowAdapter(Flow data, ContentActionListener listener) {
        this.flow = data;
        this.listener = listener;
        int cornerRadius = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        this.navHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height);
        this.sideMargin = UiUtils.dpToPx(App.instance, 8.0F);
        // Crops first and then rounds, so the corner radius is cut on the final cropped image.
        this.imageOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius));
    }

    /**
     * Zero when flow, its content or the media list is missing, which also removes the label row.
     */
    public int getRecommendCount() {
        return flow != null && flow.flowContent != null && flow.flowContent.recommendedMedias!=null? flow.flowContent.recommendedMedias.size():0;
    }

    /**
     * The number of progress rows is the progress's maximum, so a day-based task with 7 days gives
     * 7 rows.
     */
    public int getProgressCount(){
        return flow != null && progress!=null? progress.getMaxProgress():0;
    }

    /**
     * Any change of track rebinds the whole list; an equal track does nothing.
     */
    @Override
    public void onTrackChanged(MusicPlaybackTrack d){
        if(playingTrack==null || !playingTrack.equals(d)){
            playingTrack=d;
            notifyDataSetChanged();

        }

    }
    @Override
    public void onTitle(String title){
        this.sourceTag=title;
    }

    /**
     * The argument is cast to Flow, so any other type throws ClassCastException.
     */
    @Override
    public void onDataChanged(Object data) {
        this.flow = (Flow)data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (flow == null) {
            return 0;
        }
        // Progress rows, then one label row only if there are recommendations, then the media;
        // e.g. 7 days and 3 media give 7 + 1 + 3 = 11 rows, with the label at position 7.
        return getProgressCount()+ (getRecommendCount()>0?1:0) + getRecommendCount();
    }


    @Override
    public int getItemViewType(int position) {
        int progressEnd = getProgressCount();

        if (position < progressEnd) {
            // Only the current day that is not yet complete gets the current-row type; past,
            // complete and future days share the plain row.
            if(progress.isCurrentDay(position) && !progress.isCompleteDay(position)){
                if (this.progress instanceof Flow.ContinueProgress) {
                    return 2;
                } else {
                    return 5;
                }
            }else {
                if (this.progress instanceof Flow.ContinueProgress) {
                    return 1;
                } else {
                    return 4;
                }
            }
        }

        int recommendStart = progressEnd;
        // This position is only reached when recommendations exist, since otherwise getItemCount
        // stops at progressEnd.
        if (position == recommendStart) {
            if (this.progress instanceof Flow.ContinueProgress) {
                return 3;
            } else {
                return 6;
            }
        }

        return 0; // recommended media
    }

    /**
     * Every branch sets each view it may show or hide, because recycled holders keep the
     * visibility and text of their previous item.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 2: {
                CurrentProgressHolder h = (CurrentProgressHolder) holder;
                h.position = position;
                h.progress2 = progress;

                h.numberText.setText(String.format("%d",position + 1));

                boolean hasDay = false;
                if (progress instanceof Flow.ContinueProgress) {
                    hasDay = true;
                    // Day numbers start at one while dates start at begin: position 2 with begin
                    // on 1 March shows 第三天 3月3日.
                    h.dayText.setText(String.format("第%s天 %s",
                            UiUtils.toChineseNumber(h.position + 1),
                            ((Flow.ContinueProgress) progress).begin.plusDays(h.position).format(dateFormat)));
                }
                h.dayText.setVisibility(hasDay?View.VISIBLE:View.GONE);

                // A task count of two is written as 两 instead of the generic number conversion.
                h.titleText.setText(String.format("完整收听%s个音频即可完成今日任务",
                        progress.currentTaskCount()==2?"两":UiUtils.toChineseNumber(progress.currentTaskCount())));
                float percent =  progress.getPercentOfCurrentDay();
                // The percentage is hidden at 0 and at 1; e.g. 0.4 shows 已完成40%.
                boolean showPercent = percent>0 && percent<1;
                h.percentText.setVisibility(showPercent?View.VISIBLE:View.GONE);
                h.percentText.setText(String.format("已完成%2.0f%%",100*percent));
                // The dashed divider links a row to the next one, so the last progress row keeps
                // its space but hides the line.
                h.dividerView.setVisibility(position<progress.getMaxProgress()-1?View.VISIBLE:View.INVISIBLE);
                // The divider end point is drawn only once the day is fully done.
                h.dividerView.setEndPointAlpha(percent>=1?255:0);
                break;
            }
            case 1: {
                ProgressHolder h = (ProgressHolder) holder;
                h.position = position;
                h.progress = progress;

                h.numberText.setText( String.format("%d",h.position + 1));
                // The cast holds because type 1 is only returned for a Flow.ContinueProgress.
                h.dayText.setText(String.format("第%s天 %s",
                        UiUtils.toChineseNumber(h.position + 1),
                        ((Flow.ContinueProgress) progress).begin.plusDays(h.position).format(dateFormat)));

                boolean completeDay = progress.isCompleteDay(position);
                h.titleText.setText(completeDay? "已完成": String.format("完整收听%s个音频",
                        progress.currentTaskCount()==2?"两":UiUtils.toChineseNumber(progress.currentTaskCount())));
                h.completeIcon.setVisibility(completeDay?View.VISIBLE:View.GONE);
                // INVISIBLE rather than GONE keeps the number's space, so the complete icon takes
                // its place without moving the text.
                h.numberText.setVisibility(completeDay?View.INVISIBLE:View.VISIBLE);
                h.dividerView.setVisibility(position<progress.getMaxProgress()-1?View.VISIBLE:View.INVISIBLE);
                h.dividerView.setEndPointAlpha(completeDay?255:0);
                break;
            }
            case 5: {
                CurrentProgressHolder h = (CurrentProgressHolder) holder;
                h.position = position;
                h.progress2 = progress;

                h.numberText.setText(String.format("%d",position + 1));
                // Single-count rows name the item by its position instead of a day and date.
                h.titleText.setText(String.format("完整收听第%s个音频",UiUtils.toChineseNumber(position + 1)));
                h.percentText.setVisibility(View.GONE);
                h.dividerView.setVisibility(position<progress.getMaxProgress()-1?View.VISIBLE:View.INVISIBLE);
                h.dividerView.setEndPointAlpha(0);
                break;
            }
            case 4: {/*task_single*/
                ProgressHolder h = (ProgressHolder) holder;
                h.position = position;
                h.progress = progress;

                h.numberText.setText( String.format("%d",h.position + 1));
                h.dayText.setVisibility(View.GONE);

                boolean completeDay = progress.isCompleteDay(position);
                h.titleText.setText(String.format(completeDay? "已听完第%s个音频":"完整收听第%s个音频",
                        UiUtils.toChineseNumber(position + 1)));
                h.completeIcon.setVisibility(completeDay?View.VISIBLE:View.GONE);
                h.numberText.setVisibility(completeDay?View.INVISIBLE:View.VISIBLE);
                h.dividerView.setVisibility(position<progress.getMaxProgress()-1?View.VISIBLE:View.INVISIBLE);
                h.dividerView.setEndPointAlpha(completeDay?255:0);
                break;
            }
            // Label holders have no bound views, so these rows need no data.
            case 6: {
                break;
            }
            case 3: {
                break;
            }
            default: {
                ContentListAdapter.MediaViewHolder h = (ContentListAdapter.MediaViewHolder) holder;
                // Media start after the progress rows and the label; with 7 days, position 8 maps
                // to the first recommendation.
                int recommendStart = (getProgressCount()+ (getRecommendCount()>0?1:0));
                int adjustedPosition = position - recommendStart;
                h.content = flow.flowContent.recommendedMedias.get(adjustedPosition);
                h.itemNumber.setText(h.content.getTitle());
                h.reader.setText(h.content.getSubTitle());
                h.reader.setVisibility(TextUtils.isEmpty(h.content.getSubTitle())?View.GONE:View.VISIBLE);

                // The VIP tag is hidden whenever the restriction settings ask to hide VIP icons,
                // even for VIP content.
                h.vipTag.setVisibility(h.content.isVip() && !RestrictRepository.getInstance().isHideVipIcon()?View.VISIBLE:View.GONE);
                h.newTag.setVisibility(h.content.isNew()? View.VISIBLE: View.INVISIBLE);
                h.hotTag.setVisibility(h.content.isHot()? View.VISIBLE: View.INVISIBLE);

                String duration = flow.flowContent.recommendedMedias.get(adjustedPosition).getDuration();
                if(!TextUtils.isEmpty(duration)){
                    h.duration.setText(duration);
                    h.duration.setVisibility(View.VISIBLE);
                }else {
                    h.duration.setVisibility(View.INVISIBLE);
                }
                // 加锁
                h.lockLogo.setVisibility(View.GONE);

                /*album progress*/
                h.progress.setVisibility(View.GONE);
                // The stored album progress is shown at once; the task below may replace it with a
                // value from play history.
                if(h.content.isAlbum()){
                    int progress = h.content.albumContent.getProgress();
                    if(progress>0){
                        h.progress.setVisibility(View.VISIBLE);
                        h.progress.setProgress(progress);
                    }
                    // A new task is queued on every bind, so a holder rebound quickly can have
                    // several tasks pending.
                    AlbumLoadTask task = new AlbumLoadTask(this, h);
                    task.bean=h.content;
                    TaskExecutor.getInstance().execute(task);
                }

                // The gradient from the content's cover colours is shown while Glide loads the
                // cover.
                GradientDrawable background = new GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        h.content.getCoverColors());
                h.coverBar.setBackgroundColor(h.content.getBarColor());


                Glide.with(h.root)
                        .load(flow.flowContent.recommendedMedias.get(adjustedPosition).getCover())
                        .placeholder(background)
                        .apply(imageOptions)
                        .transition(MyAppGlideModule.FADE_TRANSITION).into(h.cover);

                // The listener field is checked at click time, so a null listener makes clicks do
                // nothing.
                h.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onContentClick(h.content, false, sourceTag);
                        }
                    }
                });

                // Play is made visible first so that a holder reused from a hidden-play item shows
                // it again; quick, course and text items hide play, hot and new tags.
                h.play.setVisibility(View.VISIBLE);
                if(h.content.isQuickEasy() || h.content.isCourseRes() || h.content.isTxtRes()){
                    h.play.setVisibility(View.GONE);
                    h.hotTag.setVisibility(View.GONE);
                    h.newTag.setVisibility(View.GONE);
                }
                h.bindFlip(h.content, background, sourceTag, listener);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The last row gets the nav height as its bottom margin, every other media row 8
                // dp; it is reset on each bind because a holder that was last keeps its margin
                // when reused.
                int endMargin = (position == getItemCount() - 1) ? this.navHeight : this.sideMargin;
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, endMargin);
                holder.itemView.setLayoutParams(layoutParams);

                break;
            }
        }
    }


    /**
     * Types 4, 5, 6 and 1, 2, 3 inflate the matching progress layouts; any other type, including
     * 0, inflates the media item layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==4){
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_count_item, parent, false);
            return new ProgressHolder(view);
        }else if (viewType==5){
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_count_item_current, parent, false);
            return new CurrentProgressHolder(view);
        }else if (viewType==6){
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_count_label_item, parent, false);
            return new LabelHolder(view);
        } else if (viewType == 1) {
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_item, parent, false);
            return new ProgressHolder(view);
        } else if (viewType == 2) {
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_item_current, parent, false);
            return new CurrentProgressHolder(view);
        } else if (viewType == 3) {
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_label_item, parent, false);
            return new LabelHolder(view);
        } else {
            View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item, parent, false);
            return new ContentListAdapter.MediaViewHolder(view);
        }
    }
    /**
     * Clearing the Glide target stops a pending cover load from landing on a holder reused for
     * another item.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == 0) {
            ContentListAdapter.MediaViewHolder h = (ContentListAdapter.MediaViewHolder) holder;
            Glide.with(h.root).clear(h.cover);
        }
    }
    @Override
    public void onVipAd(VipAdBean d) {
        AdBinder.bindVipAd(this, d);
    }

    @Override
    public void onVipAdUpdated(VipAdBean d) {

    }

    @Override
    public void onLoginChanged(Boolean login) {
        AdBinder.bindLoginState(this, login);
    }

    @Override
    public void onAd(AdBean d) {

    }


    /**
     * Formats month and day without leading zeros, e.g. 3月5日.
     */
    public DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("M月d日");
    /**
     * Holds one progress row; the row's number, completion icon, day line, title line and divider.
     */
    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final View completeIcon;
        public final TextView dayText;
        public final TextView titleText;
        public final DividerView dividerView;
        public int position;
        public Flow.Progress progress;

        public ProgressHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.item_number);
            completeIcon = itemView.findViewById(R.id.complete);
            // dayText is the view with id title and titleText the one with id sub_title.
            dayText = itemView.findViewById(R.id.title);
            titleText = itemView.findViewById(R.id.sub_title);
            dividerView = itemView.findViewById(R.id.dash_line);
        }
    }
    public static class LabelHolder extends RecyclerView.ViewHolder {
        public LabelHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Adds the percentage text for the current day; bind writes the progress into progress2, not
     * the inherited field.
     */
    public static class CurrentProgressHolder extends ProgressHolder{
        public final TextView percentText;
        public Flow.Progress progress2;

        public CurrentProgressHolder(View itemView) {
            super(itemView);
            percentText = itemView.findViewById(R.id.percent);
        }
    }

    /**
     * The content a background task works on, set before the task is queued.
     */
    public static abstract class AlbumTask implements Runnable{
        public ContentBean bean;
    }
    public static class AlbumLoadTask extends AlbumTask{
        public final ContentListAdapter.MediaViewHolder holder;
        public AlbumLoadTask(FlowAdapter adapter, ContentListAdapter.MediaViewHolder holder) {
            this.holder=holder;
        }

        /**
         * Looks up how many items of the album were played, turns that into album progress and
         * posts it to the main thread only when positive.
         */
        @Override
        public void run() {
            Long historyCount = PlayedRepository.getInstance().getSizeByAlbum(bean.albumContent.id);
            if (historyCount != null) {
                int maxProgress = bean.albumContent.getMaxProgress(historyCount.intValue());
                if(maxProgress>0){
                    // View changes must happen on the main thread, so the result is handed to the
                    // Android main scheduler.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            // the holder may have been rebound to another item meanwhile
                            if(bean==holder.content){
                                holder.progress.setVisibility(View.VISIBLE);
                                holder.progress.setProgress(maxProgress);
                            }
                        }
                    });
                }
            }
        }
    }


}
