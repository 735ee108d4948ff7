package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.Observer;

public final class QueueRefreshObserver implements Observer {
    public final AdCallback callback;

    public QueueRefreshObserver(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the emitted value and only asks the adapter to redraw; the callback is cast, so it
     * must be a RecyclerView.Adapter.
     */
    @Override
    public final void onChanged(Object o) {
        ((RecyclerView.Adapter) this.callback).notifyDataSetChanged();
    }
}
