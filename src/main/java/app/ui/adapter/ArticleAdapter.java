/*
 * Shows an article as a list that mixes rich-text strings with media entries. getItemViewType
 * gives type 1 to ArticleContent.ArticleMedia elements and 0 to everything else, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder renders a string as rich text,
 * or resolves a media entry through beanById to a ContentBean for its title, cover and click.
 * onDataChanged swaps the list and redraws, and the ad, login and playback callbacks are handed to
 * AdBinder.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.widget.ImageFixedRichText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.time.format.DateTimeFormatter;
import java.util.Optional;

import java.util.HashMap;
import java.util.List;

import m.y.s_2;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AdCallback {

    public final ContentActionListener listener;
    public String sourceTag;
    /**
     * Lookup of ContentBean by id, used to resolve media entries. While it is null, media rows
     * bind with null content, a null title and a null cover.
     */
    public HashMap<Long, ContentBean> beanById;
    /**
     * Each element must be a String or an ArticleContent.ArticleMedia, because onBindViewHolder
     * casts by view type and any other object lands in the String cast.
     */
    public List<Object> items;

    public static class ArticleMediaHolder
            extends RecyclerView.ViewHolder {

        public final ImageView cover;
        public final TextView title;

        /**
         * Bean resolved for the bound media entry, or null when beanById is missing or has no
         * match; the click listener reads it from here.
         */
        public ContentBean content;

        public ArticleMediaHolder(View itemView) {
            super(itemView);
            cover = ((ImageView) itemView.findViewById(R.id.media_cover));
            title = itemView.findViewById(R.id.media_title);
        }
    }

    /**
     * Bottom margin for the last row only, taken from the nav_height dimension so the final item
     * ends with that much space below it.
     */
    public final int bottomSpacing;
    /**
     * Bottom margin for every row except the last.
     */
    public final int sideSpacing;

    public static class ArticleRichTextHolder
            extends RecyclerView.ViewHolder {

        public final ImageFixedRichText richTextView;

        public String richText;

        public ArticleRichTextHolder(View itemView) {
            super(itemView);
            this.richTextView = itemView.findViewById(R.id.rich_text);
        }
    }

    public ArticleAdapter(List<Object> items, ContentActionListener listener) {
        DateTimeFormatter.ofPattern("M月d日");
        this.items = items;
        this.listener = listener;
        int radiusDps =
                App
                        .sharedContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.card_corner);
        this.bottomSpacing =
                App
                        .sharedContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.nav_height);
        this.sideSpacing = s_2.X(App.sharedContext, 8);
        new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(radiusDps));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only media entries get type 1, so a null element also becomes type 0 and is bound as
        // rich text.
        return items.get(position) instanceof ArticleContent.ArticleMedia ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            final ArticleRichTextHolder viewHolder = (ArticleRichTextHolder) holder;
            viewHolder.richText = (String) items.get(position);
            viewHolder.richTextView.setRichText(viewHolder.richText);
        } else if (itemViewType == 1) {
            final ArticleMediaHolder viewHolder = (ArticleMediaHolder) holder;
            final ArticleContent.ArticleMedia media =
                    (ArticleContent.ArticleMedia) items.get(position);
            // Optional chain: a null beanById yields null content instead of throwing; otherwise
            // the map is passed through MediaBeanLookup built from this media entry.
            viewHolder.content =
                    (ContentBean) Optional
                            .ofNullable(this.beanById)
                            .map(new MediaBeanLookup(media))
                            .orElse(null);
            viewHolder.title.setText(
                    Optional
                            .ofNullable(viewHolder.content)
                            .map(ContentBean::getTitle)
                            .orElse(null)
            );
            Object cover =
                    Optional
                            .ofNullable(viewHolder.content)
                            .map(ContentBean::getCover)
                            .orElse(null);
            // Loads a null model when there is no content; the cast assumes getCover returns a
            // String.
            Glide
                    .with(viewHolder.cover)
                    .load((String) cover)
                    .into(viewHolder.cover);
            viewHolder.itemView.setOnClickListener(
                    new ContentClickListener(this, viewHolder)
            );
        }
        // Runs for both view types. Example: with 5 items, position 4 gets bottomSpacing and
        // positions 0 to 3 get sideSpacing, while the left, top and right margins are kept from
        // the layout.
        final RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) holder
                        .itemView
                        .getLayoutParams();
        int bottom = position == getItemCount() - 1 ? bottomSpacing : sideSpacing;
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottom);
        holder.itemView.setLayoutParams(lp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view;
        // Only type 1 gets the media layout; type 0 and any other value get the rich-text layout.
        if (viewType == 1) {
            view =
                    AppHelpers.inflateLayout(
                            parent,
                            R.layout.fragment_article_media_item,
                            parent,
                            false
                    );
            return new ArticleMediaHolder(view);
        } else {
            view =
                    AppHelpers.inflateLayout(
                            parent,
                            R.layout.fragment_article_rich_item,
                            parent,
                            false
                    );
            return new ArticleRichTextHolder(view);
        }
    }

    @Override
    public void onTitle(String title) {
        this.sourceTag = title;
    }

    @Override
    public void onDataChanged(Object data) {
        // Unchecked cast: the data must be the same mixed String/ArticleMedia list. The full
        // notify redraws every row because no diff is computed.
        this.items = (List<Object>) data;
        notifyDataSetChanged();
    }

    @Override
    public void onVipAd(VipAdBean item) {
        AdBinder.bindVipAd(this, item);
    }

    @Override
    public void onTrackChanged(MusicPlaybackTrack track) {
        AdBinder.bindTrack(this, track);
    }

    @Override
    public void onVipAdUpdated(VipAdBean item) {
        AdBinder.bindVipAdState(this, item);
    }

    @Override
    public void onLoginChanged(Boolean state) {
        AdBinder.bindLoginState(this, state);
    }

    @Override
    public void onAd(AdBean item) {
        AdBinder.bindAd(this, item);
    }
}
