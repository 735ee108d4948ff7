/*
 * Sets the flip layout of the given FlowItemAdapter holder to GONE when run, removing its space
 * from layout.
 */
package app.ui.adapter;

import android.view.View;

public final class HideViewRunnable3 implements Runnable {
    public final FlowItemAdapter.FlowItemHolder view;

    public HideViewRunnable3(FlowItemAdapter.FlowItemHolder holder) {
        this.view = holder;
    }

    @Override
    public final void run() {
        this.view.flipLayout.setVisibility(View.GONE);
    }
}
