package app.recommend;

import app.ui.adapter.ContentListAdapter;

import cn.seltador.ease.domain.model.CardBean;

import m.p.q_2;

/**
 * Refreshes the adapter item for cardId whenever a non-null card arrives.
 */
public final class CardUpdateConsumer implements q_2<CardBean> {
    public final String cardId;
    public final ContentListAdapter adapter;

    public CardUpdateConsumer(String cardId, ContentListAdapter adapter) {
        this.cardId = cardId;
        this.adapter = adapter;
    }

    @Override
    public void a(CardBean data) {
        if (data != null) {
            data.notifyItemChanged(cardId, adapter);
        }
    }
}
