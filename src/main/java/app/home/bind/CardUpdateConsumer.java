/*
 * Redraws the home fragment's whole list when a non-null CardBean arrives, and ignores null
 * values.
 */
package app.home.bind;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.ui.home.HomeFragment;
import androidx.lifecycle.Observer;

public final class CardUpdateConsumer implements Observer<CardBean> {
    public final HomeFragment fragment;

    public CardUpdateConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CardBean cardBean) {
        // fragment.adapter is cast to RecyclerView.Adapter, so it must be one, or the cast throws
        // ClassCastException.
        if(cardBean != null) {
            // notify the adapter that its data changed
            ((RecyclerView.Adapter) this.fragment.adapter).notifyDataSetChanged();
        }
    }
}
