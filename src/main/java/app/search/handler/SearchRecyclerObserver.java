/*
 * Any change to the observed LongSparseArray makes the adapter rebind every row; holder must be a
 * ContentListAdapter2 at runtime, or the cast throws.
 */
package app.search.handler;

import android.util.LongSparseArray;

import app.ui.adapter.AdCallback;
import app.ui.adapter.ContentListAdapter2;
import androidx.lifecycle.Observer;

public final class SearchRecyclerObserver implements Observer {
    public final AdCallback holder;

    public SearchRecyclerObserver(AdCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object o) {
        LongSparseArray array = (LongSparseArray) o;
        ((ContentListAdapter2) holder).notifyDataSetChanged();
    }
}
