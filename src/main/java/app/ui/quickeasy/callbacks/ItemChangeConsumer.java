/*
 * Observes a CardBean and, for each non-null value, hands the bean the stored item id and
 * RecommendAdapter2 so it can notify that adapter about the item.
 */
package app.ui.quickeasy.callbacks;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.CardBean;

import app.ui.adapter.RecommendAdapter2;

public final class ItemChangeConsumer implements Observer {
    public final String itemId;
    public final RecommendAdapter2 itemAdapter;

    public ItemChangeConsumer(String itemId, RecommendAdapter2 itemAdapter) {
        this.itemId = itemId;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        String localItemId = itemId;
        RecommendAdapter2 localItemAdapter = itemAdapter;
        CardBean bean = (CardBean) obj;

        // Null values are ignored.
        if (bean != null) {
            bean.notifyItemChanged(localItemId, localItemAdapter);
        }
    }
}
