/*
 * Refreshes the whole RecommendAdapter2 whenever an observed LongSparseArray changes.
 */
package app.ui.quickeasy.callbacks;

import android.util.LongSparseArray;

import app.ui.adapter.RecommendAdapter2;

public final class RecyclerRefreshConsumer implements androidx.lifecycle.Observer {
    public final RecommendAdapter2 adapter;

    public RecyclerRefreshConsumer(RecommendAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        RecommendAdapter2 adapter2 = adapter;
        // The value must be a LongSparseArray or the cast throws. Its contents are never read.
        LongSparseArray longSparseArray = (LongSparseArray) obj;

        adapter2.notifyDataSetChanged();
    }
}
