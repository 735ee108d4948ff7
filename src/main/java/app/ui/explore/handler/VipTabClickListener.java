/*
 * Switches the host's bottom navigation to the VIP item when tapped; if the fragment's activity is
 * not a MainActivity, including when it is null, the tap does nothing.
 */
package app.ui.explore.handler;

import android.view.View;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.explore.ExploreFragment;

public final class VipTabClickListener implements View.OnClickListener {
	public final ExploreFragment fragment;

	public VipTabClickListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (this.fragment.getActivity() instanceof MainActivity){
			MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
			mainActivity.navView.setSelectedItemId(R.id.mobile_vip);
			mainActivity.navView.setSelectedItemId(R.id.mobile_vip);
		}
	}
}
