/*
 * Deferred step on the voice page that clears the view model's answers and then navigates on.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.VoiceFragment;

public final class VoiceNavigateRunnable implements Runnable {
    public final VoiceFragment fragment;

    public VoiceNavigateRunnable(VoiceFragment voiceFragment) {
        this.fragment = voiceFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VoiceFragment voiceFragment = this.fragment;
        voiceFragment.viewModel.clearAnswers();
        // No visibility check is made, so this navigates whenever it runs; findNavController
        // throws if the fragment has no NavController.
        AppHelpers.navigateToDestination(NavHostFragment.findNavController(voiceFragment), R.id.SecondFragment, R.id.action_Fragment_to_PlayFragment);
    }
}
