/*
 * Applies a newly selected tab position: it animates the pager there, smooth-scrolls the tab strip
 * to the same position, shows the explore-more view and unlocks the activity's panel only while
 * later tabs remain, stores that in arrowVisible, and logs the real index. Null values are
 * ignored.
 */
package app.ui.explore.handler;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.widget.TabIndicatorLayoutManager;

import app.util.AppHelpers;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.player.ui.PlayerView2;
import androidx.lifecycle.Observer;

public final class TabSelectedObserver implements Observer {
	public final ExploreFragment fragment;
	public final RecyclerView.SmoothScroller tabState;
	public final TabIndicatorLayoutManager layoutManager;

	public TabSelectedObserver(ExploreFragment fragment, RecyclerView.SmoothScroller tabSmoothScroller, TabIndicatorLayoutManager layoutManager) {
		this.fragment = fragment;
		this.tabState = tabSmoothScroller;
		this.layoutManager = layoutManager;
	}

	@Override
	public final void onChanged(Object o) {
		ExploreFragment exploreFragment = this.fragment;
		RecyclerView.SmoothScroller scroller = this.tabState;
		RecyclerView.LayoutManager tabLayoutManager = this.layoutManager;
		Integer num = (Integer) o;
		Objects.requireNonNull(exploreFragment);
		if (num != null) {
			exploreFragment.pager.setCurrentItem(num, true);
			scroller.setTargetPosition(num);
			tabLayoutManager.startSmoothScroll(scroller);
			// True while the real position is below count - 2: with 5 pages, positions 0 to 2
			// count, 3 and 4 do not.
			boolean hasMoreTabs = exploreFragment.pagerAdapter.getRealPosition(num) < exploreFragment.pagerAdapter.getCount() - 2;
			// 0 and 4 are View.VISIBLE and View.INVISIBLE, so the view keeps its space when
			// hidden; it also hides whenever isPreviousButton() is true.
			exploreFragment.exploreMoreView.setVisibility(hasMoreTabs && !RestrictRepository.getInstance().isPreviousButton() ? 0 : 4);
			((PlayerView2) exploreFragment.getActivity()).setPanelLocked(!hasMoreTabs, false);
			exploreFragment.exploreViewModel.arrowVisible = hasMoreTabs;
			SendLogWorker.sendLog("exploreStatus", AppHelpers.newBuilder("action=selected, tabIndex=").append(exploreFragment.pagerAdapter.getRealPosition(num.intValue())).toString());
		}
	}
}
