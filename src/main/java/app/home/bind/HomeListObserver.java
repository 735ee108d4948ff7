/*
 * Replaces the top-menu adapter's items with each observed list, refreshes the adapter and hides
 * the menu's RecyclerView when nothing is left to show.
 */
package app.home.bind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TopMenuAdapter;

import cn.seltador.ease.ui.home.HomeFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public final class HomeListObserver implements Observer {
    public final TopMenuAdapter adapter;
    public final RecyclerView recyclerView;

    public HomeListObserver(TopMenuAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object o) {
        TopMenuAdapter adapter = this.adapter;
        RecyclerView recyclerView = this.recyclerView;
        List list = (List) o;
        int ignored = HomeFragment.NONE;
        // Clearing first means a null or empty list empties the menu instead of leaving the old
        // items in place.
        adapter.items.clear();
        if (list != null && !list.isEmpty()) {
            adapter.items.addAll(list);
        }

        adapter.notifyDataSetChanged();
        // Visibility follows the adapter's count after the refill, so the menu shows only when
        // items exist.
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
