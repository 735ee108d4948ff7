/*
 * Observer that refreshes the whole content list adapter whenever the card map changes. The map
 * itself is ignored, and each change triggers a full notifyDataSetChanged rather than per-item
 * updates.
 */
package app.recommend;

import android.util.LongSparseArray;

import app.ui.adapter.ContentListAdapter;

import cn.seltador.ease.domain.model.CardBean;
import androidx.lifecycle.Observer;

public final class AdapterRefreshConsumer implements Observer<LongSparseArray<CardBean>> {
    public final ContentListAdapter adapter;

    public AdapterRefreshConsumer(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(LongSparseArray<CardBean> cardMap) {
        adapter.notifyDataSetChanged();
    }
}
