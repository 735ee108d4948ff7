/*
 * Reacts to a changed CardBean by having the bean notify the item under key in the adapter passed
 * as holder; null values are ignored.
 */
package app.history.handler;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AdCallback;

import cn.seltador.ease.domain.model.CardBean;
import androidx.lifecycle.Observer;

public final class HistoryCardObserver implements Observer {
    public final String key;
    public final AdCallback holder;

    public HistoryCardObserver(String key, AdCallback holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object o) {
        CardBean bean = (CardBean) o;
        if (bean != null) {
            // holder must be a RecyclerView.Adapter at runtime, or this cast throws
            // ClassCastException.
            bean.notifyItemChanged(key, (RecyclerView.Adapter) holder);
        }
    }
}
