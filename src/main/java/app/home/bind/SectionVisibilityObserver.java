package app.home.bind;

import android.view.View;

import app.ui.adapter.RecommendAdapter;

import cn.seltador.ease.ui.home.HomeFragment;

import java.util.List;

import m.p.q_2;

/**
 * Replaces the adapter items with each new list, then shows the view when the adapter has items
 * and hides it otherwise.
 */
public class SectionVisibilityObserver implements q_2 {
    public final RecommendAdapter adapter;
    public final View emptyView;

    public SectionVisibilityObserver(HomeFragment fragment, RecommendAdapter adapter, View emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public void a(Object t) {
        List items = (List) t;
        adapter.replaceItems(items);
        emptyView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
