/*
 * Observer that forwards each non-null CardBean to its own notifyItemChanged with the stored key
 * and list adapter; null values are ignored.
 */
package app.ui.reader.events;

import app.ui.adapter.ContentListAdapter2;

import cn.seltador.ease.domain.model.CardBean;
import androidx.lifecycle.Observer;

public final class ItemChangedConsumer implements Observer<CardBean> {
    public final String itemKey;
    public final ContentListAdapter2 adapter;


    public ItemChangedConsumer(String str, ContentListAdapter2 adapter2) {
        itemKey = str;
        adapter = adapter2;
    }

    @Override
    public void onChanged(CardBean bean) {
        if (bean != null) {
            bean.notifyItemChanged(itemKey, adapter);
        }
    }
}
