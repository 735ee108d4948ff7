/*
 * Lets project code attach a pager snap, which settles each fling on one item at a time, through
 * SnapHelper.a.
 */
package m.u.a;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for androidx.recyclerview.widget.PagerSnapHelper.
 */
public class o_2 extends PagerSnapHelper implements SnapHelper {
    @Override
    public void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
