/*
 * Reacts to each new value by asking the explore fragment's content view model to reload its
 * popups; the value is only cast, so it must be a PlayTrace or null.
 */
package app.ui.explore.handler;

import cn.seltador.ease.storage.dao.PlayTrace;
import cn.seltador.ease.ui.explore.ExploreFragment;
import androidx.lifecycle.Observer;

public final class PlayTraceObserver implements Observer {
	public final ExploreFragment fragment;

	public PlayTraceObserver(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object o) {
        ExploreFragment exploreFragment=fragment;
        PlayTrace playTrace=(PlayTrace)o;
		exploreFragment.contentViewModel.loadPopups();

	}
}
