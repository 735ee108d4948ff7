/*
 * Observer that redraws every item of the flow adapter whenever the watched value changes,
 * whatever the new value is.
 */
package app.ui.flow;

import androidx.lifecycle.Observer;

import app.ui.adapter.FlowAdapter;

public final class ProgressAdapterRefresher implements Observer {

    public final FlowAdapter adapter;

    public ProgressAdapterRefresher(FlowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object object) {
        adapter.notifyDataSetChanged();
    }
}
