/*
 * Observer that ignores the value it receives: it redraws the HomeFragment's adapter and then
 * calls loadPopups, which reruns the recent-play and recent-master loads when those features are
 * on.
 */
package app.home.bind;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.home.HomeFragment;
import androidx.lifecycle.Observer;

public final class PlayTraceObserver implements Observer {
    public final HomeFragment fragment;

    public PlayTraceObserver(HomeFragment binder) {
        fragment = binder;
    }

    @Override
    public final void onChanged(Object o) {
        HomeFragment fragment = this.fragment;
        // Redraw the list, then reload the recent-play data.
        ((RecyclerView.Adapter) fragment.adapter).notifyDataSetChanged();
        fragment.homeViewModel.loadPopups();
    }
}
