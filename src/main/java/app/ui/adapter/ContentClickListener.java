/*
 * Click handler for an ArticleAdapter media row that reports the row's current content to the
 * adapter's listener, tagged with the adapter's sourceTag.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.domain.model.ContentBean;

public final class ContentClickListener implements View.OnClickListener {
    public final ArticleAdapter adapter;
    public final ArticleAdapter.ArticleMediaHolder holder;

    @Override
    public final void onClick(View view) {
        ArticleAdapter articleAdapter = this.adapter;
        ArticleAdapter.ArticleMediaHolder articleMediaHolder = this.holder;
        ContentActionListener contentActionListener = articleAdapter.listener;
        // Nothing happens when the adapter has no listener or the holder has no content yet.
        // Otherwise the second argument passed is always true.
        if (contentActionListener != null) {
            ContentBean content = articleMediaHolder.content;
            if (content != null) {
                contentActionListener.onContentClick(content, true, articleAdapter.sourceTag);
            }
        }
    }

    public ContentClickListener(ArticleAdapter articleAdapter, ArticleAdapter.ArticleMediaHolder articleMediaHolder) {
        this.adapter = articleAdapter;
        this.holder = articleMediaHolder;
    }
}
