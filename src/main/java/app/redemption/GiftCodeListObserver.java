/*
 * Swaps the adapter's list for each new value and redraws every row; a null value drops the
 * adapter to zero rows.
 */
package app.redemption;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.GiftCodeBean;

import java.util.List;

public final class GiftCodeListObserver implements Observer {
    public final GiftCodeAdapter adapter;

    public GiftCodeListObserver(GiftCodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object t) {
        adapter.giftCodes = (List<GiftCodeBean>) t;
        adapter.notifyDataSetChanged();
    }

}
