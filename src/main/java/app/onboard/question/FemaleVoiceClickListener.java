/*
 * Click handler that tells the voice fragment's view model to select the "femaleVoice" option. The
 * fragment's viewModel must be set before any click.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.ui.question.VoiceFragment;

public final class FemaleVoiceClickListener implements View.OnClickListener {
    public final VoiceFragment fragment;

    public FemaleVoiceClickListener(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.viewModel.selectVoice("femaleVoice");
    }
}
