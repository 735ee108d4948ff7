/*
 * Forwards a tile tap to the adapter's listener as onMenuClick, with the holder's menu and the
 * adapter's currentKey, both read at tap time. Without a listener the tap is ignored.
 */
package app.ui.adapter;

import android.view.View;

public class TopMenuClickListener implements View.OnClickListener {
    public final TopMenuAdapter.TopMenuViewHolder holder;
    public final TopMenuAdapter parent;

    public TopMenuClickListener(TopMenuAdapter parent, TopMenuAdapter.TopMenuViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.parent.listener != null) {
            this.parent.listener.onMenuClick(this.holder.menu, this.parent.currentKey);
        }
    }
}
