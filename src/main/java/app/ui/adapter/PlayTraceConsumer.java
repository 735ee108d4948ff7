/*
 * LiveData observer that ignores the emitted PlayTrace and redraws every row of the wrapped
 * adapter. The AdCallback passed in must also be a RecyclerView.Adapter, or the cast throws
 * ClassCastException.
 */
package app.ui.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.storage.dao.PlayTrace;
import cn.seltador.ease.ui.item.ItemFragment;

public final class PlayTraceConsumer implements Observer {
    public final AdCallback callback;

    @Override
    public final void onChanged(Object obj) {
        AdCallback adCallback = callback;
        PlayTrace playTrace = (PlayTrace) obj;
        int i = ItemFragment.DEFAULT_FLAG;
        ((RecyclerView.Adapter) adCallback).notifyDataSetChanged();
    }

    public PlayTraceConsumer(AdCallback adCallback) {
        this.callback = adCallback;
    }
}
