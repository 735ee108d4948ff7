/*
 * Click handler for an ItemHolderBinder row. It reports the row's position, the holder's voice,
 * the play flag false and the binder's keyword to the binder's listener. The position is fixed
 * when the handler is made, while the voice is read at click time.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ItemHolderBinder.ItemHolderItem holder;
    public final ItemHolderBinder owner;
    public final int position;

    public ItemClickListener(ItemHolderBinder owner, int position, ItemHolderBinder.ItemHolderItem holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onVoiceItemClick(this.position, this.holder.voice, false, this.owner.keyword);
        }
    }
}
