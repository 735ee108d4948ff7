/*
 * Observer that gives the adapter each new media map, keyed by target id, and then redraws every
 * row. Rows whose media data has arrived can then show it.
 */
package app.walkthrough.content;

import app.ui.adapter.ArticleAdapter;

import cn.seltador.ease.domain.model.ContentBean;

import java.util.HashMap;
import androidx.lifecycle.Observer;

public final class MediaMapObserver implements Observer {

    public final ArticleAdapter model;

    public MediaMapObserver(ArticleAdapter model) {
        this.model = model;
    }

    @Override
    public final void onChanged(Object value) {
        this.model.beanById = (HashMap<Long, ContentBean>) value;
        this.model.notifyDataSetChanged();
    }
}
