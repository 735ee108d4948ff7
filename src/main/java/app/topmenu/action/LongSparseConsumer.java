package app.topmenu.action;

import android.util.LongSparseArray;

import cn.seltador.ease.storage.dao.Unlock;
import cn.seltador.ease.ui.topmenu.TopMenuFragment;

import m.p.q_2;

public final class LongSparseConsumer implements q_2<LongSparseArray<Unlock>> {
    public final TopMenuFragment fragment;

    public LongSparseConsumer(TopMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(LongSparseArray<Unlock> unlocks) {
        TopMenuFragment fragment = this.fragment;
        // Tell the content list that its data changed
        fragment.contentAdapter.notifyDataSetChanged();
    }
}
