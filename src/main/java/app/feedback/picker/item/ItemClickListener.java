/*
 * Forwards a tap on a media item to the adapter's clickListener, reading the holder's adapter
 * position at tap time so it follows any drags or deletions since binding.
 */
package app.feedback.picker.item;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final FlowItemAdapter adapter;
    public final FlowItemAdapter.ItemHolder holder;

    public ItemClickListener(FlowItemAdapter adapter, FlowItemAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        this.adapter.clickListener.m(view, position);
    }
}
