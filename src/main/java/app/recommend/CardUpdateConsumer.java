/*
 * Observer bound to a single card id. When a non-null CardBean arrives, it asks that bean to
 * notify the adapter that the item for cardId changed.
 */
package app.recommend;

import app.ui.adapter.ContentListAdapter;

import cn.seltador.ease.domain.model.CardBean;
import androidx.lifecycle.Observer;

public final class CardUpdateConsumer implements Observer<CardBean> {
    public final String cardId;
    public final ContentListAdapter adapter;

    public CardUpdateConsumer(String cardId, ContentListAdapter adapter) {
        this.cardId = cardId;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(CardBean data) {
        // Null updates are dropped without touching the adapter.
        if (data != null) {
            data.notifyItemChanged(cardId, adapter);
        }
    }
}
