package app.vellalor.ui;

import cn.seltador.ease.domain.model.CardBean;

import app.ui.adapter.FragmentItemAdapter;

/**
 * Observer that asks a non-null card to refresh the bound adapter item for the captured card id.
 */
public final class CardUpdateObserver implements m.p.q_2<CardBean> {
    public final String cardId;
    public final FragmentItemAdapter boundItem;

    public CardUpdateObserver(String cardId, FragmentItemAdapter boundItem) {
        this.cardId = cardId;
        this.boundItem = boundItem;
    }

    @Override
    public void a(CardBean cardBean) {
        // A null card update is ignored, so the adapter keeps its current item.
        if (null != cardBean) cardBean.notifyItemChanged(cardId, boundItem);
    }
}
