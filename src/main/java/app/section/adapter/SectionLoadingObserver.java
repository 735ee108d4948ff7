/*
 * Observer for a Boolean flag. Non-null values go to a SectionRefreshConsumer for the same
 * fragment, which reloads the section when the value is true.
 */
package app.section.adapter;

import androidx.lifecycle.Observer;

import cn.seltador.ease.ui.section.SectionFragment;

import java.util.Optional;

import java.util.Objects;

public final class SectionLoadingObserver implements Observer {
    public final SectionFragment fragment;

    public SectionLoadingObserver(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SectionFragment sectionFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(sectionFragment);
        // Null emissions are dropped here, so the consumer never unboxes a null Boolean.
        Optional.ofNullable(bool).ifPresent(new SectionRefreshConsumer(sectionFragment));
    }
}
