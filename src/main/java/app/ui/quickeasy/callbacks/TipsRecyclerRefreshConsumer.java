/*
 * Redraws the whole MixedFeedAdapter whenever the observed LongSparseArray changes.
 */
package app.ui.quickeasy.callbacks;

import android.util.LongSparseArray;

import androidx.lifecycle.Observer;

import app.ui.adapter.MixedFeedAdapter;

public final class TipsRecyclerRefreshConsumer implements Observer {
    public final MixedFeedAdapter adapter;

    public TipsRecyclerRefreshConsumer(MixedFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        MixedFeedAdapter localAdapter = adapter;
        // The value must be a LongSparseArray or the cast throws. Its entries are not read, so
        // every change means a full refresh.
        LongSparseArray longSparseArray = (LongSparseArray) obj;

        localAdapter.notifyDataSetChanged();
    }
}
