/*
 * Click handler for the FM more button. When currentContent yields a VoiceContent, that content is
 * passed to FmAddToActionsConsumer. An action=more log with the fragment's tagCode is sent under
 * fmStatus even when there is no content.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.Optional;

import app.util.AppHelpers;

public final class FmMoreClick implements View.OnClickListener {
    public final FmFragment fragment;

    @Override
    public final void onClick(View view) {
        FmFragment fmFragment = this.fragment;
        Optional.ofNullable((VoiceContent) fmFragment.fmViewModel.currentContent.d()).ifPresent(new FmAddToActionsConsumer(fmFragment));
        AppHelpers.sendLog(new StringBuilder().append("action=more, tagCode="), fmFragment.tagCode, "fmStatus");
    }

    public FmMoreClick(FmFragment fmFragment) {
        this.fragment = fmFragment;
    }
}
