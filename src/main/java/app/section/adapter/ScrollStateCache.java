/*
 * Remembers the horizontal scroll position of each nested RecyclerView in an outer list and
 * restores it when that row is bound again. bindScrollState runs on every bind: it tags the list
 * with its outer position, reapplies any saved state, then installs a scroll listener that writes
 * the first visible item and its x into the shared positions map under that same position.
 */
package app.section.adapter;

import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.http.worker.SendLogWorker;

public class ScrollStateCache {
    /**
     * Pixels subtracted, along with the layout manager's left padding, when a saved offset is
     * restored.
     */
    public final int offset;
    /**
     * Keyed by outer adapter position; each value is (first visible item index, that item's x in
     * pixels). Entries are overwritten but never removed.
     */
    public SparseArray<Pair<Integer, Integer>> positions = new SparseArray<>();

    public ScrollStateCache(int offset) {
        this.offset = offset;
    }

    public void bindScrollState(RecyclerView rv, final int position) {
        // The listener below compares this tag with the position it captured, so a list rebound to
        // another row stops saving under the old key.
        rv.setTag(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (layoutManager == null) return;

        Pair<Integer, Integer> state = positions.get(position);
        if (state != null) {
            rv.setOnScrollListener(null);
            e.m.a.a.g(2, "reset state: " + position, position, state.first, state.second, rv.getScrollState());
            // Example: a saved (5, -30) with left padding 8 and offset 16 scrolls item 5 to -30 -
            // 8 - 16 = -54.
            layoutManager.scrollToPositionWithOffset(state.first, state.second - layoutManager.getPaddingLeft() - offset);
        }
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    e.m.a.a.g(2, "onScrollStateChanged", "drag");
                    SendLogWorker.sendLog("dragStatus", "action=drag");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(firstPosition);
                // Falls back to 0 when no view is found for the first visible position.
                int offset = firstView != null ? (int) firstView.getX() : 0;
                Integer tag = (Integer) recyclerView.getTag();
                // Saves only while the list still carries the position this listener was created
                // for.
                if (tag == position) {
                    positions.put(tag, new Pair<>(firstPosition, offset));
                    e.m.a.a.g(2, "set state: " + tag, tag, position, firstPosition, offset, recyclerView.getScrollState());
                }
            }
        });
    }
}
