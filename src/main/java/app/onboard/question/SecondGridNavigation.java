/*
 * Runnable that submits the symptom grid answers through the fragment's view model, then navigates
 * from the grid screen to the play screen.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragmentGrid;

public final class SecondGridNavigation implements Runnable {
    public final SymptomFragmentGrid fragment;

    public SecondGridNavigation(SymptomFragmentGrid fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SymptomFragmentGrid fragment = this.fragment;
        // The answers are submitted even when the fragment is no longer visible. Only the
        // navigation step depends on visibility.
        fragment.viewModel.submitAnswers();
        if (fragment.isVisible()) {
            AppHelpers.navigateFrom(NavHostFragment.findNavController(fragment), R.id.SecondFragmentGrid, R.id.action_Fragment_to_PlayFragment);
        }
    }
}
