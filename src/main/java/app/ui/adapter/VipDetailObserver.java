/*
 * Reloads the fragment's item view model on every change and ignores the emitted value; reload
 * does nothing until a node is set.
 */
package app.ui.adapter;

import cn.seltador.ease.ui.item.ItemFragment;
import androidx.lifecycle.Observer;

public final class VipDetailObserver implements Observer {
    public final ItemFragment fragment;

    public VipDetailObserver(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        this.fragment.itemViewModel.reload();
    }
}
