/*
 * When run, sets the holder's flip layout to GONE, so it stops drawing and takes no layout space.
 */
package app.ui.adapter;

import android.view.View;

public final class HideViewRunnable2 implements Runnable {
    public final ContentListAdapter.MediaViewHolder holder;

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.flipLayout.setVisibility(View.GONE);
    }

    public HideViewRunnable2(ContentListAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }
}
