/*
 * Refills the master adapter from each observed list, and shows or hides the given view depending
 * on whether the adapter then has items.
 */
package app.home.bind;

import android.view.View;

import java.util.List;

import app.ui.adapter.MasterAdapter;
import androidx.lifecycle.Observer;

public final class SectionAdapterRefresher implements Observer<List> {
    public final MasterAdapter adapter;
    public final View view;

    public SectionAdapterRefresher(MasterAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }
    @Override
    public void onChanged(List masters) {
        // Clearing before the optional addAll means a null or empty list empties the adapter; if
        // the count is then zero, the view is hidden.
        adapter.masters.clear();
        if (masters != null && !masters.isEmpty()) {
            adapter.masters.addAll(masters);
        }
        // notify the adapter that its data changed
        adapter.notifyDataSetChanged();
        view.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
