/*
 * Handles the explore screen's search button: it logs the click, then opens the login screen for a
 * signed-out user or the search screen otherwise.
 */
package app.ui.explore.handler;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.search.SearchActivity;

import java.util.Objects;

import app.common.state.UserSession;

public final class SearchClickListener implements View.OnClickListener {
	public final ExploreFragment fragment;

	public SearchClickListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
        ExploreFragment exploreFragment=fragment;
		Objects.requireNonNull(exploreFragment);
		SendLogWorker.sendLog("exploreStatus", "action=search");
		// The session check runs after logging, so every tap is recorded even when it leads to
		// login instead of search.
		if (!UserSession.getInstance().isLoggedIn()) {
			LoginActivity.startWithAction(exploreFragment.getContext(), null, null);
		} else {
			SearchActivity.start(exploreFragment.getContext());
		}
	}
}
