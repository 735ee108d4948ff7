/*
 * Runnable that sets a RecommendAdapter holder's flip layout to GONE when run, so it is hidden and
 * takes no layout space.
 */
package app.ui.adapter;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final RecommendAdapter.RecommendViewHolder holder;

    public HideViewRunnable(RecommendAdapter.RecommendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.flipLayout.setVisibility(View.GONE);
    }
}
