package app.ui.adapter;

import cn.seltador.ease.ui.item.ItemFragment;

public final class VipDetailObserver implements m.p.q_2 {
    public final ItemFragment fragment;

    /**
     * Holds the fragment so that any emitted value triggers a reload of its view model's current
     * node.
     */
    public VipDetailObserver(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        this.fragment.itemViewModel.reload();
    }
}
