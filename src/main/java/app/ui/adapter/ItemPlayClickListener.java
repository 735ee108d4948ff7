/*
 * Click handler for an ItemHolderBinder row's play control. It reports the position, the holder's
 * voice, the play flag true and the binder's keyword. The position is fixed when the handler is
 * made; the voice is read at click time.
 */
package app.ui.adapter;

import android.view.View;

public class ItemPlayClickListener implements View.OnClickListener {
    public final ItemHolderBinder.ItemHolderItem holder;
    public final ItemHolderBinder owner;
    public final int position;

    public ItemPlayClickListener(ItemHolderBinder owner, int position, ItemHolderBinder.ItemHolderItem holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onVoiceItemClick(this.position, this.holder.voice, true, this.owner.keyword);
        }
    }
}
