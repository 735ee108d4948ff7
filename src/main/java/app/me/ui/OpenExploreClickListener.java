/*
 * Moves the host's navigation view to the explore item. When the fragment is not hosted by
 * MainActivity, including when getActivity returns null, the click does nothing.
 */
package app.me.ui;

import android.view.View;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.me.MeFragment;

public final class OpenExploreClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public OpenExploreClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.navView.setSelectedItemId(R.id.mobile_explore);
            activity.navView.setSelectedItemId(R.id.mobile_explore);
        }
    }
}
