/*
 * Observer that stores each new list of segments and media entries as the adapter's items, without
 * copying it. It then redraws every row with notifyDataSetChanged.
 */
package app.walkthrough.content;

import app.ui.adapter.ArticleAdapter;

import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public final class MediaListObserver implements Observer {

    public final ArticleAdapter model;

    public MediaListObserver(ArticleAdapter model) {
        this.model = model;
    }

    @Override
    public final void onChanged(Object value) {
        ArticleAdapter model = this.model;
        List<Object> objects = (List<Object>) value;
        int defaultValue = WalkThroughFragment.DEFAULT_VALUE;
        model.items = objects;
        model.notifyDataSetChanged();
    }
}
