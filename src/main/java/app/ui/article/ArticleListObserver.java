/*
 * Observer that swaps a new article list into ArticleBannerAdapter and refreshes it.
 */
package app.ui.article;

import java.util.List;

import app.ui.adapter.ArticleBannerAdapter;
import androidx.lifecycle.Observer;

public final class ArticleListObserver implements Observer {

    public final ArticleBannerAdapter owner;

    public ArticleListObserver(ArticleBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        List articles = (List) o;
        // The swap and notify happen while holding the adapter's own lock, so code that locks the
        // adapter never sees the new list before the refresh is requested.
        synchronized (owner) {
            owner.articles = articles;
            // notify the adapter's observers that the data changed
            owner.notifyDataSetChanged();
        }
    }
}
