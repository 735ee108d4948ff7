/*
 * Handles a tap on one tab of TabAdapter: it hands the raw adapter position to the fragment's
 * selectTab and logs the real tab index only when the selection changed and a pager adapter
 * exists.
 */
package app.ui.explore.handler;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.explore.ExploreFragment;

import app.util.AppHelpers;

public final class TabClickListener implements View.OnClickListener {
	public final TabAdapter adapter;
	public final int position;

	public TabClickListener(TabAdapter tabAdapter, int i) {
		this.adapter = tabAdapter;
		this.position = i;
	}

	@Override
	public final void onClick(View view) {
		TabAdapter tabAdapter = this.adapter;
		int i = this.position;
		TabAdapter.TabCallback callback = tabAdapter.callback;
		if (callback != null) {
			// The callback must be an ExploreFragment, or this cast throws ClassCastException.
			ExploreFragment explore = (ExploreFragment) callback;
			if (!explore.exploreViewModel.selectTab(i) || explore.pagerAdapter == null)
				return;
			SendLogWorker.sendLog("exploreStatus", AppHelpers.newBuilder("action=clickTab, tabIndex=").append(explore.pagerAdapter.getRealPosition(i)).toString());
		}
	}
}
