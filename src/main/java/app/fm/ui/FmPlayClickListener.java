/*
 * Click handler that reads the current content from the fragment's view model. When content is
 * present, it passes that content to an FmPlayClickConsumer for the fragment. With no current
 * content, the click does nothing.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.Optional;

public final class FmPlayClickListener implements View.OnClickListener {
    public final FmFragment fragment;

    public FmPlayClickListener(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final VoiceContent voiceContent = (VoiceContent) fragment.fmViewModel.currentContent.d();
        Optional.ofNullable(voiceContent)
                .ifPresent(new FmPlayClickConsumer(fragment));
    }
}
