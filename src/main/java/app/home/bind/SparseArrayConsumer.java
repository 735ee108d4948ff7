/*
 * Triggers a full redraw of the home fragment's adapter on every LongSparseArray change, whatever
 * its contents and even when the value is null.
 */
package app.home.bind;

import android.util.LongSparseArray;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.home.HomeFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public final class SparseArrayConsumer implements Observer<LongSparseArray> {
    public final HomeFragment fragment;

    public SparseArrayConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * fragment.adapter is cast to RecyclerView.Adapter, so it must be one, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onChanged(LongSparseArray listLongSparseArray) {
        // notify the adapter that its data changed
        ((RecyclerView.Adapter) fragment.adapter).notifyDataSetChanged();
    }
}
