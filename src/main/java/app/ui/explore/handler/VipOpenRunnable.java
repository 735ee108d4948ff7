/*
 * Opens the VIP center with true and the id of the given ContentBean, using the fragment's context
 * as it is when run() executes rather than when the runnable is built.
 */
package app.ui.explore.handler;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.ui.explore.ExploreFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class VipOpenRunnable implements Runnable {
	public final ExploreFragment fragment;
	public final ContentBean contentBean;

	public VipOpenRunnable(ExploreFragment fragment, ContentBean contentBean) {
		this.fragment = fragment;
		this.contentBean = contentBean;
	}

	@Override
	public final void run() {
        ExploreFragment exploreFragment=fragment;
		VipCenterActivity.launchWithId(exploreFragment.getContext(), true, contentBean.getId());

	}
}
