/*
 * Lists playlist content and, when that list is empty, falls back to an optional empty row, a
 * label row and a list of picker items, using the same count and position scheme as the search
 * list. Rows reuse the voice-queue row layout with its queue controls reset, and a tap hands the
 * row's voice content to the listener. AdCallback events replace the contents, redraw on track
 * changes and delegate VIP and login state to AdBinder.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.time.format.DateTimeFormatter;

import app.util.AppHelpers;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class PlaylistContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdCallback {

    /**
     * Main list; the constructor's items argument is stored here, not in the items field.
     */
    public List<ContentBean> contents;
    /**
     * Picker list, counted only while contents is null or empty.
     */
    public List<ContentBean> items;
    public final ContentActionListener listener;
    public boolean hasFooter;

    public MusicPlaybackTrack playingTrack;

    /**
     * When non-null, the enqueue button is hidden on every row.
     */
    public final PlaylistContent playlist;

    public PlaylistContentAdapter(List<ContentBean> items,
                                  PlaylistContent playlist,
                                  ContentActionListener listener) {
        DateTimeFormatter.ofPattern("M月d日");
        this.contents = items;
        this.listener = listener;
        int cardCorner = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        int navHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height);

        e.e.a.r.g requestOptions = new e.e.a.r.g()
                .C(new CenterCrop(), new e.e.a.n.x.c.y_2(cardCorner));
        this.playlist = playlist;
    }

    public int getContentCount() {
        return contents != null ? contents.size() : 0;
    }

    public int getFooterCount() {
        return getContentCount() > 0 ? 0 : (hasFooter ? 1 : 0);
    }

    public final int getEmptyCount() {
        // Gives 1 only when contents is empty and pickers exist, adding the label row between the
        // footer and the pickers.
        return getContentCount() <= 0 && getPickerCount() > 0 ? 1 : 0;
    }

    public int getPickerCount() {
        return getContentCount() > 0 ? 0 : (items != null ? items.size() : 0);
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        if (playingTrack == null || !playingTrack.equals(track)) {
            playingTrack = track;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDataChanged(Object data) {
        contents = (List<ContentBean>) data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: contents empty, hasFooter false and two pickers give 0 + 1 + 0 + 2 = 3 rows,
        // with the label at 0 and pickers at 1 and 2.
        return getFooterCount() + getEmptyCount() + getContentCount() + getPickerCount();
    }

    /**
     * 0 {@link R.layout#queue_voice_item}
     * 1 {@link R.layout#search_picker_empty_layout}
     * 2 {@link R.layout#progress_label_item_search_picker}
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 covers positions before footerCount, type 2 the single position right after it
        // when the label applies, and type 0 every remaining row.
        int footerCount = getFooterCount();
        if (position < footerCount) {
            return 1;
        } else if (position == footerCount && getEmptyCount() > 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view state is set on each bind, including the queue controls reset to their idle
        // look, because a recycled holder keeps whatever the previous row left on it.
        if (getItemViewType(position) == 0) {
            ContentBean contentBean;
            if (position < getContentCount()) {
                contentBean = contents.get(position);
            } else {
                // In the three-row example, position 1 maps to 1 - 0 - 0 - 1 = 0, the first
                // picker.
                int index = position - getContentCount() - getFooterCount() - getEmptyCount();
                contentBean = items.get(index);
            }
            ((ContentViewHolder) holder).currentContent = contentBean;
            // The same player title fills both title and titleFake.
            String title = ((ContentViewHolder) holder).currentContent.getPlayerTitle();
            ((ContentViewHolder) holder).titleFake.setText(title);

            ((ContentViewHolder) holder).title.setText(title);
            String typeName = ((ContentViewHolder) holder).currentContent.getTypeName();
            // The type name is shown with a leading dash, such as "-X" for name X, or the view is
            // removed from layout when the name is empty.
            if (!TextUtils.isEmpty(typeName)) {
                ((ContentViewHolder) holder).flipType.setText(String.format("-%s", typeName));
                ((ContentViewHolder) holder).flipType.setVisibility(View.VISIBLE);
            } else {
                ((ContentViewHolder) holder).flipType.setVisibility(View.GONE);
            }
            ((ContentViewHolder) holder).duration.setText(((ContentViewHolder) holder).currentContent.getDurationCh());

            ((ContentViewHolder) holder).title.setEnabled(true);
            ((ContentViewHolder) holder).space.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).animationView.setVisibility(View.GONE);
            ((ContentViewHolder) holder).animationView.pauseAnimation();
            ((ContentViewHolder) holder).removeButton.setVisibility(View.GONE);
            ((ContentViewHolder) holder).enqueueButton.setVisibility(playlist != null ? View.GONE: View.VISIBLE);
            ((ContentViewHolder) holder).title.setAlpha(1);
            // A final copy is captured by the click listener, so each row's tap uses the content
            // bound at that time.
            ContentBean content = contentBean;
            ((ContentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Rows without voice content ignore taps.
                        if (content.voiceContent != null) {
                            listener.onVoiceSelect(content.voiceContent, null);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Empty and label rows get plain holders with nothing bound.
        if (viewType == 1) {
            View view = AppHelpers.inflateLayout(parent, R.layout.search_picker_empty_layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == 2) {
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_label_item_search_picker, parent, false);
            TextView label = view.findViewById(R.id.label);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = AppHelpers.inflateLayout(parent, R.layout.queue_voice_item,
                    parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onVipAd(VipAdBean bean) {
        AdBinder.bindVipAd(this, bean);
    }

    @Override
    public void onVipAdUpdated(VipAdBean bean) {

    }

    @Override
    public void onTitle(String title) {


    }

    @Override
    public void onLoginChanged(Boolean bol) {
        AdBinder.bindLoginState(this, bol);
    }

    @Override
    public void onAd(AdBean bean) {

    }

    /**
     * Adds the bound content to the voice-queue holder's views.
     */
    public static class ContentViewHolder extends VoiceQueueAdapter.VoiceQueueHolder {

        public ContentBean currentContent;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
