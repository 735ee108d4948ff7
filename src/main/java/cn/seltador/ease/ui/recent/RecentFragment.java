/*
 * Builds a grid of recently played contents from the albumContents of the activity-scoped
 * HomeViewModel, so it shows whatever the host last loaded into that model and fetches no list of
 * its own. Taps go to the parent fragment, cast to ContentActionListener. Card changes from
 * CardManager redraw the matching rows. Each view creation also starts a popup load on the shared
 * model.
 */
package cn.seltador.ease.ui.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.FmBean;
import cn.seltador.ease.fm.R;

import app.common.state.CardManager;
import app.home.bind.HomeViewModel;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.RecentContentAdapter;
import app.ui.recent.handler.CardChangeObserver;
import app.ui.recent.handler.RecentViewModel;

import m.y.s_2;

import java.util.ArrayList;

/**
 * The "recently played" page of the explore pager: the contents played last, as cards. Taps go to
 * the explore screen hosting the page, which routes them like its other content.
 */
public class RecentFragment extends BaseFragment {

    /**
     * The page keeps no index of its own; the card observer only reads this.
     */
    public static final int PAGE_UNUSED_ZERO = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page's own model holds no state, as the liked page's (FavorStateViewModel).
        new ViewModelProvider(this).get(RecentViewModel.class);
        // The activity's home model, the one the explore screen reloads on each play trace.
        HomeViewModel contentViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        View view = inflater.inflate(R.layout.recent_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), s_2.f0()));
        // The cast throws ClassCastException when the parent fragment does not implement
        // ContentActionListener; with no parent fragment, null is passed as the listener.
        RecentContentAdapter adapter = new RecentContentAdapter(new ArrayList<>(), (ContentActionListener) getParentFragment());
        // The card observer below is built from this same tag, so it must be set before that
        // observer is created.
        adapter.sourceTag = FmBean.FmRecentPlay.name;
        recyclerView.setAdapter(adapter);
        // Each emission replaces the whole list, and a null list leaves the grid empty instead of
        // failing.
        contentViewModel.albumContents.observe(getViewLifecycleOwner(), contents -> {
            adapter.contents.clear();
            if (contents != null) {
                adapter.contents.addAll(contents);
            }
            adapter.notifyDataSetChanged();
        });
        // A shown or dropped card redraws the rows it belongs to.
        CardChangeObserver cardObserver = new CardChangeObserver(adapter.sourceTag, adapter);
        CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), cardObserver);
        CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), cardObserver);
        // This runs on every view creation, so returning to the page asks for the popups again.
        contentViewModel.loadPopups();
        return view;
    }
}
