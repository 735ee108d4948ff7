package m.u.a;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter type for androidx.recyclerview.widget.SnapHelper: what the project calls on a snap
 * helper; m.u.a.o_2 is the real helper that implements it.
 */
public interface SnapHelper {
    /** attachToRecyclerView(RecyclerView) */
    void a(RecyclerView recyclerView);
}
