/*
 * Forwards a click on a FlowItemAdapter row to the adapter's listener, with the flag false, the
 * holder's item and the source tag.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener5 implements View.OnClickListener {
    public final FlowItemAdapter adapter;
    public final FlowItemAdapter.FlowItemHolder holder;

    public ItemClickListener5(FlowItemAdapter adapter, FlowItemAdapter.FlowItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Listener and source tag are read from the adapter at click time, so changes made after
        // binding apply.
        ContentActionListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onContentClick(this.holder.item, false, this.adapter.sourceTag);
        }
    }
}
