/*
 * Plays a selected VoiceContent from FmFragment using the same restore rule as FmPlayConsumer,
 * then copies the fragment's tab index into FmViewModel.position.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;

public final class FmSelectConsumer implements Consumer {
    public final FmFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmFragment fmFragment = this.fragment;
        VoiceContent voiceContent = (VoiceContent) obj;
        // A null fragment given to the constructor throws NullPointerException here, before any
        // playback starts.
        Objects.requireNonNull(fmFragment);
        if (RestrictRepository.getInstance().isRestorePosition()) {
            MusicPlayer.playFm(voiceContent, fmFragment.tagCode, fmFragment.fmViewModel.offset);
        } else {
            MusicPlayer.play(voiceContent, (Long) null, IdType.Fm, fmFragment.tagCode);
        }
        // position is written only after the play call returns, so a throw from MusicPlayer leaves
        // it unchanged.
        fmFragment.fmViewModel.position = (Integer) fmFragment.voiceViewModel.tabIndex.d();
    }

    public FmSelectConsumer(FmFragment fmFragment) {
        this.fragment = fmFragment;
    }
}
