/*
 * Pushes each observed list into a RecommendAdapter through replaceItems, then shows the given
 * view only while the adapter reports at least one item and hides it otherwise.
 */
package app.home.bind;

import android.view.View;

import app.ui.adapter.RecommendAdapter;

import cn.seltador.ease.ui.home.HomeFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public class ListAdapterObserver implements Observer {
    public final RecommendAdapter adapter;
    public final View emptyView;

    public ListAdapterObserver(HomeFragment fragment, RecommendAdapter adapter, View emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged(Object t) {
        List items = (List) t;
        adapter.replaceItems(items);
        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
