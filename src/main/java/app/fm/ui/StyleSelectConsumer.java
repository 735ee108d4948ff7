/*
 * Plays a selected VoiceContent for FmStyleFragment using the same restore rule as
 * StylePlayConsumer, but sends no log. It then stores the player view model's tab index in
 * FmViewModel.position.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmStyleFragment;

import java.util.function.Consumer;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;

public final class StyleSelectConsumer implements Consumer {
    public final FmStyleFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmStyleFragment fmStyleFragment = this.fragment;
        VoiceContent voiceContent = (VoiceContent) obj;
        // A null fragment throws NullPointerException here, before MusicPlayer is called.
        Objects.requireNonNull(fmStyleFragment);
        if (RestrictRepository.getInstance().isRestorePosition()) {
            MusicPlayer.playFm(voiceContent, fmStyleFragment.tagCode, fmStyleFragment.fmViewModel.offset);
        } else {
            MusicPlayer.play(voiceContent, (Long) null, IdType.Fm, fmStyleFragment.tagCode);
        }
        fmStyleFragment.fmViewModel.position = (Integer) fmStyleFragment.playerViewModel.tabIndex.d();
    }

    public StyleSelectConsumer(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
