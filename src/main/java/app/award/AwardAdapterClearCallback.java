/*
 * Observer that makes the held RecommendAdapter2 redraw all of its items on every change. The
 * emitted value is ignored, so a null change and a non-null change behave the same.
 */
package app.award;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.award.AwardDetailFragment;

import app.ui.adapter.RecommendAdapter2;
import androidx.lifecycle.Observer;

public final class AwardAdapterClearCallback implements Observer {

    public final RecommendAdapter2 adapter;

    public AwardAdapterClearCallback(RecommendAdapter2 recommendAdapter2) {
        adapter = recommendAdapter2;
    }

    @Override
    public final void onChanged(Object obj) {
        RecyclerView.Adapter adapter = this.adapter;
        final int i = AwardDetailFragment.DEFAULT_INDEX;
        adapter.notifyDataSetChanged();
    }
}
