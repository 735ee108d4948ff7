/*
 * Observes a LongSparseArray of Unlock entries for a TopMenuFragment; the array itself is ignored,
 * and each change makes the fragment's contentAdapter treat its whole data set as changed.
 */
package app.topmenu.action;

import android.util.LongSparseArray;

import cn.seltador.ease.storage.dao.Unlock;
import cn.seltador.ease.ui.topmenu.TopMenuFragment;
import androidx.lifecycle.Observer;

public final class LongSparseConsumer implements Observer<LongSparseArray<Unlock>> {
    public final TopMenuFragment fragment;

    public LongSparseConsumer(TopMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LongSparseArray<Unlock> unlocks) {
        TopMenuFragment fragment = this.fragment;
        // Tell the content list that its data changed
        fragment.contentAdapter.notifyDataSetChanged();
    }
}
