/*
 * Consumer for a node. A sleepAid or relax type subscribes to the matching visibility flag in the
 * main view model, so the section refreshes whenever that flag becomes true. Other types get no
 * subscription.
 */
package app.section.adapter;

import androidx.lifecycle.LiveData;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.ui.section.SectionFragment;

import java.util.function.Consumer;

import java.util.Objects;

public final class SectionTypeConsumer implements Consumer {
    public final SectionFragment fragment;

    public SectionTypeConsumer(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void accept(Object obj) {
        LiveData liveData;
        SectionFragment sectionFragment = this.fragment;
        NodeBean nodeBean = (NodeBean) obj;
        Objects.requireNonNull(sectionFragment);
        // Compared against a literal, so a null type falls through to the no-subscription branch.
        if ("sleepAid".equals(nodeBean.type)) {
            liveData = sectionFragment.mainViewModel.sleepVisible;
        } else if ("relax".equals(nodeBean.type)) {
            liveData = sectionFragment.mainViewModel.relaxVisible;
        } else {
            liveData = null;
        }
        if (liveData != null) {
            // Bound to the fragment's visible lifecycle owner. Each call adds a new observer, so
            // calling it twice for the same node refreshes twice per true emission.
            liveData.observe(sectionFragment.visibleLifecycleOwner, new SectionLoadingObserver(sectionFragment));
        }
    }
}
