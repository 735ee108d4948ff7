/*
 * Observer for a Boolean that it passes to the fragment adapter's onLoginChanged. While the view
 * model's scrolledToTop is false, a true value also scrolls the given list to position 0 and then
 * sets that field to true.
 */
package app.section.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.ui.section.SectionFragment;

public final class SectionScrollObserver implements Observer {
    public final SectionFragment fragment;
    public final RecyclerView recyclerView;

    public SectionScrollObserver(SectionFragment sectionFragment, RecyclerView recyclerView) {
        this.fragment = sectionFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object obj) {
        SectionFragment sectionFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        Boolean bool = (Boolean) obj;
        // Forwarded before the check below, so null and false values still reach the adapter.
        sectionFragment.adapter.onLoginChanged(bool);
        if (bool != null && bool.booleanValue() && !sectionFragment.sectionViewModel.scrolledToTop) {
            recyclerView.scrollToPosition(0);
            // Because this is set after scrolling, later true values leave the scroll position
            // alone until the view model resets the field.
            sectionFragment.sectionViewModel.scrolledToTop = true;
        }
    }
}
