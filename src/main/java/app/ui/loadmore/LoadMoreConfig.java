/*
 * A subclass of e.i.a.a.a built around the list's RecyclerView adapter.
 */
package app.ui.loadmore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more adapter of the LoadMoreWrapper library ({@link e.i.a.a.a}) under the name the
 * quick-easy list gives it; {@link #wrappedAdapter} is the list's own adapter it wraps.
 */
public class LoadMoreConfig extends e.i.a.a.a {
    /**
     * Field initializers run after super(adapter) returns, so this copies d as the superclass
     * constructor left it.
     */
    public final RecyclerView.Adapter wrappedAdapter = d;

    public LoadMoreConfig(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
