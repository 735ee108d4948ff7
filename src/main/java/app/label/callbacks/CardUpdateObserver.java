/*
 * Observer that passes each new CardBean value to that bean's notifyItemChanged, together with the
 * card key and ContentListAdapter2 fixed at construction.
 */
package app.label.callbacks;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.ui.label.LabelFragment;

import app.ui.adapter.ContentListAdapter2;
import androidx.lifecycle.Observer;

public final class CardUpdateObserver implements Observer {
    public final String cardKey;
    public final ContentListAdapter2 updater;

    @Override
    public final void onChanged(Object o) {
        String cardKey = this.cardKey;
        ContentListAdapter2 updater = this.updater;
        CardBean bean = (CardBean) o;
        int DEFAULT_VALUE = LabelFragment.DEFAULT_VALUE;
        // Null values are skipped, so an empty update makes no call.
        if (bean != null) {
            bean.notifyItemChanged(cardKey, updater);
        }
    }

    /**
     * Both values are kept for the observer's lifetime and reused on every change.
     */
    public CardUpdateObserver(String cardKey, ContentListAdapter2 updater) {
        this.cardKey = cardKey;
        this.updater = updater;
    }
}
