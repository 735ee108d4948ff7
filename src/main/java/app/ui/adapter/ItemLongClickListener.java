/*
 * Long-click handler that passes the view and the holder's voice to the ItemHolderBinder's
 * listener. It returns true to consume the event only when a listener exists, otherwise false so
 * the long click goes on.
 */
package app.ui.adapter;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemHolderBinder owner;
    public final ItemHolderBinder.ItemHolderItem holder;

    public ItemLongClickListener(ItemHolderBinder owner, ItemHolderBinder.ItemHolderItem holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onVoiceViewClick(v, this.holder.voice);
            return true;
        }
        return false;
    }
}
