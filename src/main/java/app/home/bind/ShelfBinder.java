/*
 * Keeps a FlowItemAdapter and its RecyclerView in step with the observed list. Each change
 * replaces all items, notifies the adapter, and collapses the list when no items remain.
 */
package app.home.bind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.home.HomeFragment;

import java.util.List;

import app.ui.adapter.FlowItemAdapter;
import androidx.lifecycle.Observer;

public class ShelfBinder implements Observer<List> {
    public final FlowItemAdapter adapter;
    public final RecyclerView recyclerView;

    public ShelfBinder(HomeFragment fragment, FlowItemAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged(List list) {
        // For example, a list of three items replaces any earlier items, and a later null clears
        // them; at a zero count the RecyclerView is set to GONE.
        adapter.items.clear();
        if (list != null && !list.isEmpty()) {
            adapter.items.addAll(list);
        }
        // notify the adapter that its data changed
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
