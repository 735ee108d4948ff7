/*
 * An observer of the picker's loading flag that redraws every row of the list by notifying its
 * adapter.
 */
package app.shared.core.ui.wallpaper;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

/**
 * Redraws the scene list of the picker when a scene starts or stops loading, so its rows show the
 * current state.
 */
public class LoadingObserver implements Observer<Boolean> {
    public final WallPaperPickFragment fragment;

    public LoadingObserver(WallPaperPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // The list is looked up through requireView on each change, so this must fire only while
        // the fragment has a view, or requireView throws IllegalStateException.
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        // Both true and false trigger a redraw; only a null value or a list that has no adapter
        // yet is skipped.
        if (loading != null && list.getAdapter() != null) {
            // The whole list is refreshed, because the flag does not say which row changed.
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
