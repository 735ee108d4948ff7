/*
 * Plays a VoiceContent for FmSetStyleFragment, then records the player view model's tab index in
 * FmViewModel.position.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.function.Consumer;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;

public final class SetStylePlayConsumer implements Consumer {
    public final FmSetStyleFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmSetStyleFragment fmSetStyleFragment = this.fragment;
        VoiceContent voiceContent = (VoiceContent) obj;
        Objects.requireNonNull(fmSetStyleFragment);
        // Unlike the FmStyleFragment consumers, this one takes the tag code from the view model
        // rather than the fragment. Restore mode also passes the view model's offset to playFm.
        if (RestrictRepository.getInstance().isRestorePosition()) {
            FmViewModel fmViewModel = fmSetStyleFragment.viewModel;
            MusicPlayer.playFm(voiceContent, fmViewModel.tagCode, fmViewModel.offset);
        } else {
            FmViewModel fmViewModel2 = fmSetStyleFragment.viewModel;
            MusicPlayer.play(voiceContent, (Long) null, IdType.Fm, fmViewModel2.tagCode);
        }
        // Written after the play call, so position reflects the tab that was active when playback
        // started.
        fmSetStyleFragment.viewModel.position = (Integer) fmSetStyleFragment.playerViewModel.tabIndex.d();
    }

    public SetStylePlayConsumer(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
