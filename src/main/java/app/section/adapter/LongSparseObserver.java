/*
 * Observer that ignores the emitted value. Each change makes the section fragment's whole adapter
 * rebind.
 */
package app.section.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.section.SectionFragment;

public final class LongSparseObserver implements Observer {
    public final SectionFragment fragment;

    public LongSparseObserver(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    /**
     * The payload is never cast or read, so a null emission also triggers the rebind.
     */
    @Override
    public final void onChanged(Object obj) {
        ((RecyclerView.Adapter) this.fragment.adapter).notifyDataSetChanged();
    }
}
