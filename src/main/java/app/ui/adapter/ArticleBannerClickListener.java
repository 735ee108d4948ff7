/*
 * On a tap, hands the article currently bound to the holder to the adapter's listener. The article
 * is read at click time, so a holder rebound to a new item opens that new article.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Opens the tapped article of the article list through the adapter's listener.
 */
public final class ArticleBannerClickListener implements View.OnClickListener {
    public final ArticleBannerAdapter adapter;
    public final ArticleBannerAdapter.ArticleBannerViewHolder holder;

    public ArticleBannerClickListener(ArticleBannerAdapter adapter, ArticleBannerAdapter.ArticleBannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onArticleOpen(holder.article);
    }
}
