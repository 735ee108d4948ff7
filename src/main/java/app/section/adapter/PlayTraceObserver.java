/*
 * Observer that ignores the emitted value. Each change makes the section fragment's whole list
 * rebind.
 */
package app.section.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.section.SectionFragment;

public final class PlayTraceObserver implements Observer {
    public final SectionFragment fragment;

    public PlayTraceObserver(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ((RecyclerView.Adapter) this.fragment.adapter).notifyDataSetChanged();
    }
}
