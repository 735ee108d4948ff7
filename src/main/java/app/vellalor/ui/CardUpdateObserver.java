/*
 * Passes each non-null card update to the card itself, through notifyItemChanged with the stored
 * id and adapter. A null update is ignored.
 */
package app.vellalor.ui;

import cn.seltador.ease.domain.model.CardBean;

import app.ui.adapter.FragmentItemAdapter;
import androidx.lifecycle.Observer;

public final class CardUpdateObserver implements Observer<CardBean> {
    public final String cardId;
    public final FragmentItemAdapter boundItem;

    public CardUpdateObserver(String cardId, FragmentItemAdapter boundItem) {
        this.cardId = cardId;
        this.boundItem = boundItem;
    }

    @Override
    public void onChanged(CardBean cardBean) {
        if (null != cardBean) cardBean.notifyItemChanged(cardId, boundItem);
    }
}
