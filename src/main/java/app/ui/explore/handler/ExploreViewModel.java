/*
 * Holds explore screen state: the station list, filled from FmBean.defaultFmList on construction,
 * tab indexes, title visibility and two plain flags.
 */
package app.ui.explore.handler;

import cn.seltador.ease.domain.model.FmBean;

import java.util.List;

import m.p.p_2;

import app.TreeViewModel;

public class ExploreViewModel extends TreeViewModel {
	public p_2<List<FmBean>> fmList = new p_2<>();
	public p_2<Integer> selectedTab = new p_2<>();
	public p_2<Integer> tabIndex = new p_2<>();
	public boolean arrowVisible = false;
	// Read by MainActivity: while true the explore screen keeps the mini player bar hidden.
	public boolean playerBarHidden = false;
	public p_2<Integer> titleVisible = new p_2<>();

	public ExploreViewModel() {
		fmList.l(FmBean.defaultFmList);
	}

	/**
	 * Returns false and leaves tabIndex alone when i equals its current value, so TabClickListener
	 * skips repeat taps; a null current value counts as different.
	 */
	public boolean selectTab(int i) {
		Integer num = tabIndex.d();
		if (num != null && num == i) {
			return false;
		}
		tabIndex.l(i);
		return true;
	}
}
