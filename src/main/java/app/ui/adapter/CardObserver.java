/*
 * Observes CardBean values for an ItemFragment and ignores nulls. For each card it calls the
 * card's notifyItemChanged with the listener as a RecyclerView.Adapter, once for the fragment
 * node's advType and once for the view model node's tagCode. The tagCode goes through
 * MoreAdapter.appendClassTag when the fragment's cellType is 1. The listener must be a
 * RecyclerView.Adapter, or the cast fails.
 */
package app.ui.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.ui.item.ItemFragment;

public final class CardObserver implements Observer {
    public final ItemFragment fragment;
    public final AdCallback listener;

    public CardObserver(ItemFragment fragment2, AdCallback listener2) {
        this.fragment = fragment2;
        this.listener = listener2;
    }

    @Override
    public final void onChanged(Object obj) {
        CardBean card = (CardBean) obj;
        if (card != null) {
            String advType = this.fragment.node.advType;
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.listener;
            card.notifyItemChanged(advType, adapter);
            int pageType = this.fragment.cellType;
            ItemViewModel viewModel = this.fragment.itemViewModel;
            // nodeLiveData must already hold a value here, because its tagCode is read without a
            // null check.
            card.notifyItemChanged(pageType == 1 ? MoreAdapter.appendClassTag(viewModel.nodeLiveData.getValue().tagCode) : viewModel.nodeLiveData.getValue().tagCode, adapter);
        }
    }
}
