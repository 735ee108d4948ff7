/*
 * LiveData observer for a card value. When a non-null card arrives, it makes the fragment's whole
 * section list rebind.
 */
package app.section.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.CardBean;
import cn.seltador.ease.ui.section.SectionFragment;

import java.util.Objects;

public final class CardObserver implements Observer {
    public final SectionFragment fragment;

    public CardObserver(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SectionFragment sectionFragment = this.fragment;
        CardBean cardBean = (CardBean) obj;
        // Throws right away if the observer was built with a null fragment, before the card is
        // even checked.
        Objects.requireNonNull(sectionFragment);
        // A null card is ignored, so clearing the value leaves the list as it is.
        if (cardBean != null) {
            ((RecyclerView.Adapter) sectionFragment.adapter).notifyDataSetChanged();
        }
    }
}
