/*
 * Handles the share action on the explore screen by passing 0 and then null to the view model's
 * selectedTab and logging the action.
 */
package app.ui.explore.handler;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.explore.ExploreFragment;

import java.util.Objects;

import app.common.state.RestrictRepository;

public final class ShareClickListener implements View.OnClickListener {
	public final ExploreFragment fragment;

	public ShareClickListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
        ExploreFragment exploreFragment=fragment;
		// Both requireNonNull calls throw NullPointerException before selectedTab is touched or
		// anything is logged if the fragment or the RestrictRepository instance is missing.
		Objects.requireNonNull(exploreFragment);
		Objects.requireNonNull(RestrictRepository.getInstance());
		ExploreViewModel exploreViewModel = exploreFragment.exploreViewModel;
		exploreViewModel.selectedTab.l(0);
		exploreViewModel.selectedTab.l(null);
		SendLogWorker.sendLog("exploreStatus", "action=share");
	}
}
