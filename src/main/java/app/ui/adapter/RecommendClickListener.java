/*
 * Sends a card tap to the adapter's listener with the holder's current item, the flag false and
 * the adapter's currentKey, all read at tap time. A null listener ignores the tap.
 */
package app.ui.adapter;

import android.view.View;

public class RecommendClickListener implements View.OnClickListener {
    public final RecommendAdapter.RecommendViewHolder holder;
    public final RecommendAdapter parent;

    public RecommendClickListener(RecommendAdapter parent, RecommendAdapter.RecommendViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (parent.listener != null) {
            parent.listener.onContentClick(holder.item, false, parent.currentKey);
        }
    }
}
