/*
 * Observer that passes each emitted CardBean to the card's own notifyItemChanged, together with
 * the key and adapter captured at construction. The card then decides which item to refresh.
 */
package app.award;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.ui.award.AwardDetailFragment;

import app.ui.adapter.RecommendAdapter2;
import androidx.lifecycle.Observer;

public final class AwardCardNotifyCallback implements Observer {

    public final String key;
    public final RecommendAdapter2 listener;

    public AwardCardNotifyCallback(String s, RecommendAdapter2 recommendAdapter2) {
        key = s;
        listener = recommendAdapter2;
    }

    @Override
    public final void onChanged(Object obj) {
        CardBean cardBean = (CardBean) obj;
        final int i = AwardDetailFragment.DEFAULT_INDEX;
        // A null emission is skipped instead of being dereferenced.
        if (cardBean == null) {
            return;
        }
        cardBean.notifyItemChanged(key, listener);
    }
}
