/*
 * Consumer that asks the fragment's section view model to refresh when given true. Given false, it
 * does nothing.
 */
package app.section.adapter;

import cn.seltador.ease.ui.section.SectionFragment;

import java.util.function.Consumer;

import java.util.Objects;

public final class SectionRefreshConsumer implements Consumer {
    public final SectionFragment fragment;

    public SectionRefreshConsumer(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void accept(Object obj) {
        SectionFragment sectionFragment = this.fragment;
        Objects.requireNonNull(sectionFragment);
        // The argument is unboxed directly, so a null would throw. SectionLoadingObserver filters
        // out nulls before calling this.
        if (((Boolean) obj).booleanValue()) {
            sectionFragment.sectionViewModel.refresh();
        }
    }
}
