/*
 * Opens the article bound to a banner holder. The adapter's listener and the holder's article are
 * both read at tap time, so they reflect the latest bind rather than the state when this listener
 * was created. A null listener makes the tap a no-op.
 */
package app.ui.adapter;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final ArticleBannerAdapter adapter;
    public final ArticleBannerAdapter.ArticleBannerViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleBannerAdapter articleBannerAdapter = this.adapter;
        ArticleBannerAdapter.ArticleBannerViewHolder articleBannerViewHolder = this.holder;
        ContentActionListener contentActionListener = articleBannerAdapter.listener;
        if (contentActionListener != null) {
            contentActionListener.onArticleOpen(articleBannerViewHolder.article);
        }
    }

    public MenuClickListener(ArticleBannerAdapter adapter, ArticleBannerAdapter.ArticleBannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
