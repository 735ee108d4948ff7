/*
 * Starts FM playback of a VoiceContent for FmFragment, then records the fragment's current tab
 * index in FmViewModel.position.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;

public final class FmPlayConsumer implements Consumer {
    public final FmFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmFragment fmFragment = this.fragment;
        VoiceContent voiceContent = (VoiceContent) obj;
        Objects.requireNonNull(fmFragment);
        // With position restore on, playFm resumes from the view model's offset, which loadContent
        // resets to 0 for each new item. Otherwise play gets a null Long and IdType.Fm.
        if (RestrictRepository.getInstance().isRestorePosition()) {
            MusicPlayer.playFm(voiceContent, fmFragment.tagCode, fmFragment.fmViewModel.offset);
        } else {
            MusicPlayer.play(voiceContent, (Long) null, IdType.Fm, fmFragment.tagCode);
        }
        fmFragment.fmViewModel.position = (Integer) fmFragment.voiceViewModel.tabIndex.d();
    }

    public FmPlayConsumer(FmFragment fmFragment) {
        this.fragment = fmFragment;
    }
}
