/*
 * Observer tied to one item id. Each non-null CardBean it receives gets that id and the flow
 * adapter, so it can update that single item.
 */
package app.ui.flow;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.CardBean;

import app.ui.adapter.FlowAdapter;

public final class ProgressCardUpdater implements Observer {

    public final String itemId;
    public final FlowAdapter updateCallback;

    public ProgressCardUpdater(String itemId, FlowAdapter updateCallback) {
        this.itemId = itemId;
        this.updateCallback = updateCallback;
    }

    @Override
    public final void onChanged(Object object) {
        CardBean bean = (CardBean) object;
        // A null value is skipped, so clearing the observed value changes nothing.
        if (bean != null) {
            bean.notifyItemChanged(itemId, updateCallback);
        }
    }

}
