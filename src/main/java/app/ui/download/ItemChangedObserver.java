/*
 * LiveData observer that, for each non-null CardBean, has the bean notify the adapter that the
 * item for key changed. Null values are ignored.
 */
package app.ui.download;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AdCallback;

import cn.seltador.ease.domain.model.CardBean;

public final class ItemChangedObserver implements Observer {
    public final AdCallback adapter;
    public final String key;

    public ItemChangedObserver(String key, AdCallback adapter) {
        this.key = key;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        String key = this.key;
        AdCallback adapter = this.adapter;
        CardBean bean = (CardBean) obj;
        if (bean != null) {
            // The adapter is cast to RecyclerView.Adapter, so the AdCallback given here must also
            // be one.
            bean.notifyItemChanged(key, (RecyclerView.Adapter) adapter);
        }
    }
}
