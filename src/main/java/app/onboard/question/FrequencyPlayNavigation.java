/*
 * Runnable that navigates from the frequency screen to the play screen through the fragment's nav
 * controller.
 */
package app.onboard.question;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.FrequencyFragment;

public final class FrequencyPlayNavigation implements Runnable {
    public final FrequencyFragment fragment;

    public FrequencyPlayNavigation(FrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // A run that arrives after the fragment is hidden or detached is dropped instead of
        // navigating. This keeps a delayed post from moving screens the user has already left.
        if (fragment.isVisible()) {
            AppHelpers.navigateFrom(NavHostFragment.findNavController(fragment), R.id.FrequencyFragment, R.id.action_Fragment_to_PlayFragment);
        }
    }
}
