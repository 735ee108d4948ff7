/*
 * Observes a CardBean for the tips list. For each non-null value, it lets the bean notify
 * MixedFeedAdapter about the item with the stored id.
 */
package app.ui.quickeasy.callbacks;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.CardBean;

import app.ui.adapter.MixedFeedAdapter;

public final class TipsItemChangeConsumer implements Observer {
    public final String itemId;
    public final MixedFeedAdapter adapter;

    public TipsItemChangeConsumer(String itemId, MixedFeedAdapter adapter) {
        this.itemId = itemId;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        String id = itemId;
        MixedFeedAdapter adapter = this.adapter;
        CardBean item = (CardBean) obj;

        // Null values are skipped.
        if (item != null) {
            item.notifyItemChanged(id, adapter);
        }
    }
}
