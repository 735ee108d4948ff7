/*
 * Advances the FM screen on a tap. In list play mode, a NextContentConsumer is built from the view
 * model and the current index, and it runs only when a playlist exists. Otherwise the view model
 * loads fresh content. Every tap logs the tag code.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.Optional;

import java.util.List;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;

public final class FmNextClickListener implements View.OnClickListener {
    public final FmFragment fragment;

    @Override
    public final void onClick(View view) {
        FmFragment fragment = this.fragment;
        if (RestrictRepository.getInstance().isListPlayMode()) {
            FmViewModel viewModel = fragment.fmViewModel;
            Integer index = viewModel.currentIndex.d();
            // A null playlist skips advancing, but the log below is still sent.
            Optional.ofNullable((List<VoiceContent>) viewModel.playlist.d()).ifPresent(new NextContentConsumer(viewModel, index));
        } else {
            fragment.fmViewModel.loadContent();
        }
        AppHelpers.appendAndSendLog(AppHelpers.newBuilder("action=next, tagCode="), fragment.tagCode, "fmStatus");
    }

    public FmNextClickListener(FmFragment fragment) {
        this.fragment = fragment;
    }
}
