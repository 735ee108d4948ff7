/*
 * Binds a list of ArticleContent items into cards. Each card shows the author name and avatar
 * taken from the article's master, the title, the HTML-rendered content and a nested RecyclerView
 * of image URLs. New data arrives through onDataChanged, which swaps the list and redraws every
 * row. Each card holder creates its own ArticleImagesAdapter once, and every bind refills that
 * adapter with the bound article's images. Card clicks go to ArticleBannerClickListener and
 * touches on the image list go to TouchForwardListener; both are built around the holder.
 */
package app.ui.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.fm.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

public class ArticleBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback<List<ArticleContent>> {


    /**
     * Not used directly here; ArticleBannerClickListener receives this adapter and can reach the
     * listener through it.
     */
    public final ContentActionListener listener;
    /**
     * Held by reference, not copied. The constructor turns null into an empty list, but
     * onDataChanged can still store null, and getItemCount then reports zero rows.
     */
    public List<ArticleContent> articles;

    public ArticleBannerAdapter(List<ArticleContent> articles, ContentActionListener listener) {
        if (articles == null) {
            this.articles = new ArrayList<>();
        } else {
            this.articles = articles;
        }
        this.listener = listener;
        int radius = App.instance.getResources().getDimensionPixelSize(R.dimen.playlist_icon_corner);
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
    }


    @Override
    public synchronized void onDataChanged(List<ArticleContent> articleBeans) {
        this.articles = articleBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onTitle(String title) {}

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder always builds an
        // ArticleBannerViewHolder.
        return 0;
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check always passes here, because onCreateViewHolder only creates
        // ArticleBannerViewHolder.
        if (holder instanceof ArticleBannerViewHolder) {
            ArticleBannerViewHolder articleHolder = (ArticleBannerViewHolder) holder;
            // Stored on the holder so the click listener reads whichever article the reused holder
            // is bound to at tap time.
            articleHolder.article = articles.get(position);
            // If the article has no master, the name is set to null, so a recycled row does not
            // keep the previous author's name.
            articleHolder.readerName.setText((CharSequence) Optional.ofNullable(articleHolder.article.master).map(MasterNameFunction.INSTANCE).orElse(null));
            // The load runs even when the avatar URL resolves to null. This replaces any earlier
            // avatar request on a reused row.
            Glide.with(articleHolder.avatarView).load((String) Optional.ofNullable(articleHolder.article.master).map(MasterAvatarFunction.INSTANCE).orElse(null)).into(articleHolder.avatarView);
            articleHolder.titleText.setText(articleHolder.article.title);
            // The content is parsed as HTML, so markup tags render as styled text instead of
            // showing literally.
            articleHolder.contentText.setText(Html.fromHtml(articleHolder.article.content));
            // A fresh listener is attached on every bind so it captures this holder. The listener
            // for the image list is replaced the same way.
            articleHolder.root.setOnClickListener(new ArticleBannerClickListener(this, articleHolder));
            articleHolder.imageList.setOnTouchListener(new TouchForwardListener(articleHolder));
            // The cast holds because the holder constructor installs an ArticleImagesAdapter.
            // Refilling that adapter also redraws the nested list.
            ArticleImagesAdapter adapter = (ArticleImagesAdapter) articleHolder.imageList.getAdapter();
            adapter.onDataChanged(articleHolder.article.images);
            // The image strip is VISIBLE only when images is non-null and NonEmptyListFunction
            // maps it to true. A null images list falls back to FALSE, which gives GONE.
            articleHolder.imageList.setVisibility(((Boolean) Optional.ofNullable(articleHolder.article.images).map(NonEmptyListFunction.INSTANCE).orElse(Boolean.FALSE)) ? View.VISIBLE : View.GONE);

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        View itemView = AppHelpers.inflateLayout(parent, R.layout.article_banner_item, parent, false);
        return new ArticleBannerViewHolder(itemView);
    }

    /**
     * Looks up the card's views once per inflated row. The article field is overwritten on each
     * bind.
     */
    public static class ArticleBannerViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public ArticleContent article;
        public final TextView titleText;
        public final TextView contentText;
        public final RecyclerView imageList;
        public final ImageView avatarView;
        public final TextView readerName;

        public ArticleBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            titleText = itemView.findViewById(R.id.title);
            contentText = itemView.findViewById(R.id.content);
            imageList = itemView.findViewById(R.id.imageList);
            avatarView = itemView.findViewById(R.id.reader_avatar);
            readerName = itemView.findViewById(R.id.reader_name);
            // Each card owns one image adapter for its whole life. onBindViewHolder only feeds it
            // new URLs.
            imageList.setAdapter(new ArticleImagesAdapter());
        }
    }

    /**
     * Shows one image per URL, using whatever list the last onDataChanged stored.
     */
    public static class ArticleImagesAdapter extends RecyclerView.Adapter implements AdCallback<List<String>> {

        public List<String> imageUrls;

        @Override
        public void onDataChanged(List<String> images) {
            // Stores the list by reference and redraws. Null is allowed and yields zero images.
            this.imageUrls = images;
            notifyDataSetChanged();
        }

        @Override
        public void onTitle(String title) {}

        @Override
        public int getItemCount() {
            // A null URL list counts as zero items, so onBindViewHolder is never called for it.
            return Optional.ofNullable(imageUrls).map(List::size).orElse(0);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ArticleImageViewHolder imageViewHolder = (ArticleImageViewHolder) holder;
            // Loads the URL at this position into the cover. Glide replaces any earlier request on
            // this reused view.
            Glide.with(imageViewHolder.coverView).load(imageUrls.get(position)).into(imageViewHolder.coverView);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = AppHelpers.inflateLayout(parent, R.layout.article_image_item, parent, false);
            return new ArticleImageViewHolder(itemView);
        }
    }

    public static class ArticleImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;

        public ArticleImageViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.image_cover);
            // A non-clickable image does not consume taps, so touches can reach the parent views.
            coverView.setClickable(false);
        }

    }
}
