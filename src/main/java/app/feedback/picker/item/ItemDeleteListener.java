/*
 * Removes the tapped item from the adapter's items and tells the RecyclerView which rows changed.
 */
package app.feedback.picker.item;

import android.view.View;

public final class ItemDeleteListener implements View.OnClickListener {
    public final FlowItemAdapter adapter;
    public final FlowItemAdapter.ItemHolder holder;

    public ItemDeleteListener(FlowItemAdapter adapter, FlowItemAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for a holder no longer bound; the size test skips stale
        // positions.
        if (position != -1 && this.adapter.items.size() > position) {
            this.adapter.items.remove(position);
            this.adapter.notifyItemRemoved(position);
            int size = this.adapter.items.size();
            // Rebinds the rows from position on; with 3 items and index 0 deleted, this is
            // notifyItemRangeChanged(0, 2).
            this.adapter.notifyItemRangeChanged(position, size);
        }

    }
}
