/*
 * Lists search results, and when there are none, shows an optional empty-state row, a label row
 * and suggested picker items instead. The count methods split positions into these sections,
 * getItemViewType picks a layout from the same counts, and onBindViewHolder maps a content
 * position back into items or pickerItems. AdCallback events replace the results, store the
 * keyword used while binding and redraw rows when the playing track changes.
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
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.time.format.DateTimeFormatter;

import app.util.AppHelpers;
import app.util.UiUtils;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ContentListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdCallback<List<ContentBean>> {

    public List<ContentBean> items;
    /**
     * Shown only while items is null or empty; once items has an entry, the picker, footer and
     * label counts all drop to zero.
     */
    public List<ContentBean> pickerItems;
    public final ContentActionListener listener;
    public boolean hasFooter;

    /**
     * Last track seen by onTrackChanged; compared with each new track to skip needless redraws.
     */
    public MusicPlaybackTrack playingTrack;
    public final e.e.a.r.g requestOptions;
    public String keyword;
    public final int navHeight;
    public final int itemMargin;

    public ContentListAdapter2(List<ContentBean> items,
                               ContentActionListener listener) {
        DateTimeFormatter.ofPattern("M月d日");
        this.items = items;
        this.listener = listener;
        int cardCorner = App.instance.getResources().getDimensionPixelSize(R.dimen.card_corner);
        navHeight = App.instance.getResources().getDimensionPixelSize(R.dimen.nav_height);
        itemMargin = UiUtils.dp2px(App.instance, 8.0F);

        // CenterCrop followed by a transformation built from the card_corner size, shared by every
        // content row's bind call.
        requestOptions = new e.e.a.r.g()
                .C(new CenterCrop(), new e.e.a.n.x.c.y_2(cardCorner));
    }

    public int getItemCountOfItems() {
        return items != null ? items.size() : 0;
    }

    public int getFooterCount() {
        return getItemCountOfItems() > 0 ? 0 : (hasFooter ? 1 : 0);
    }

    /**
     * Gives 1 for the label row only when items is empty and at least one picker item exists.
     */
    public final int getEmptyCount() {
        return getItemCountOfItems() <= 0 && getPickerCount() > 0 ? 1 : 0;
    }

    public int getPickerCount() {
        return getItemCountOfItems() > 0 ? 0 : (pickerItems != null ? pickerItems.size() : 0);
    }

    @Override
    public void onDataChanged(List<ContentBean> contents) {
        this.items = contents;
        notifyDataSetChanged();
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        if (playingTrack == null || !playingTrack.equals(track)) {
            playingTrack = track;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onTitle(String title) {
        keyword = title;
    }

    @Override
    public int getItemCount() {
        // Example: items empty, hasFooter true and three picker items give 1 + 1 + 0 + 3 = 5 rows;
        // with two items the total is just 2.
        return getFooterCount() + getEmptyCount() + getItemCountOfItems() + getPickerCount();
    }

    /**
     * 0 {@link R.layout#fragment_item}
     * 1 {@link R.layout#search_empty_layout}
     * 2 {@link R.layout#progress_label_item_search}
     */
    @Override
    public int getItemViewType(int position) {
        // With items empty and a footer, position 0 is the empty layout (1), position 1 the label
        // (2) and the rest are pickers (0); with items present every position is 0.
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
        if (getItemViewType(position) == 0) {
            SearchTypeViewHolder typeView = (SearchTypeViewHolder) holder;
            ContentBean contentBean;
            if (position < getItemCountOfItems()) {
                contentBean = items.get(position);
            } else {
                // The picker index skips the footer and label rows: in the five-row example,
                // position 2 gives 2 - 0 - 1 - 1 = 0, the first picker item.
                int index = position - getItemCountOfItems() - getFooterCount() - getEmptyCount();
                contentBean = pickerItems.get(index);
            }
            typeView.bind(contentBean, keyword, listener, requestOptions);
            // The cover bar is hidden when the holder's content is a quick-easy, course or text
            // resource, and shown for all other content.
            typeView.coverBar.setVisibility(typeView.content.isQuickEasy() || typeView.content.isCourseRes()
                    || typeView.content.isTxtRes() ? View.GONE : View.VISIBLE);

            String typeName = typeView.content.getTypeName();
            // INVISIBLE, not GONE, keeps the label's space when no type name exists.
            if (!TextUtils.isEmpty(typeName)) {
                ((SearchTypeViewHolder) holder).typeView.setText(typeName);
                ((SearchTypeViewHolder) holder).typeView.setVisibility(View.VISIBLE);
            } else {
                ((SearchTypeViewHolder) holder).typeView.setVisibility(View.INVISIBLE);
            }
            // the last item keeps room for the navigation bar
            int headerSize = itemMargin;
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Margins are set on every bind because recycled rows keep their old params; only the
            // final adapter position gets the nav_height margin, and the rest get 8dp.
            int bottomMargin = position == getItemCount() - 1 ? navHeight : headerSize;
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            holder.itemView.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 use plain anonymous holders with nothing bound; only type 0 builds a
        // SearchTypeViewHolder.
        if (viewType == 1) {
            View view = AppHelpers.inflateLayout(parent, R.layout.search_empty_layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else if (viewType == 2) {
            View view = AppHelpers.inflateLayout(parent, R.layout.progress_label_item_search, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = AppHelpers.inflateLayout(parent, R.layout.fragment_item,
                    parent, false);
            return new ContentListAdapter2.SearchTypeViewHolder(view);
        }
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only content rows are cast, since the other two types are plain holders that don't
        // extend MediaViewHolder.
        if (holder.getItemViewType() == 0) {
            ContentListAdapter.MediaViewHolder contentViewHolder = (ContentListAdapter.MediaViewHolder) holder;
            e.e.a.c.f(contentViewHolder.root).g(contentViewHolder.cover);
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
    public void onLoginChanged(Boolean bol) {
        AdBinder.bindLoginState(this, bol);
    }

    @Override
    public void onAd(AdBean bean) {

    }

    public static class SearchTypeViewHolder extends ContentListAdapter.MediaViewHolder {

        public final TextView typeView;

        public SearchTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.search_type);
            typeView.setVisibility(View.VISIBLE);
        }
    }

}
