/*
 * Click handler for one row that reports the row's ambiance id, not its position, to the adapter's
 * item listener. It does nothing when no listener is set.
 */
package app.sheet;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final WallPaperAdapter adapter;
    public final WallPaperAdapter.WallPaperViewHolder holder;

    public ItemClickListener(WallPaperAdapter wallPaperAdapter, WallPaperAdapter.WallPaperViewHolder wallPaperViewHolder) {
        this.adapter = wallPaperAdapter;
        this.holder = wallPaperViewHolder;
    }

    public void onClick(View view) {
        // The listener and holder.ambiance are read at click time, so a rebound holder reports its
        // current ambiance.
        WallPaperAdapter.OnItemClickListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemClick((int) this.holder.ambiance.id);
        }
    }
}
