package app.recommend;

import android.util.LongSparseArray;

import app.ui.adapter.ContentListAdapter;

import cn.seltador.ease.domain.model.CardBean;

import m.p.q_2;

/**
 * The map's contents are ignored, and every update triggers a full adapter refresh.
 */
public final class AdapterRefreshConsumer implements q_2<LongSparseArray<CardBean>> {
    public final ContentListAdapter adapter;

    public AdapterRefreshConsumer(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(LongSparseArray<CardBean> cardMap) {
        adapter.notifyDataSetChanged();
    }
}
