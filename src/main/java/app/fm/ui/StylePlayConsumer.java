/*
 * Plays a VoiceContent for FmStyleFragment, records the player view model's tab index in
 * FmViewModel.position, and logs action=play with the tag code.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmStyleFragment;

import java.util.function.Consumer;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;
import app.util.AppHelpers;

public final class StylePlayConsumer implements Consumer {
    public final FmStyleFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmStyleFragment fmStyleFragment = this.fragment;
        VoiceContent voiceContent = (VoiceContent) obj;
        Objects.requireNonNull(fmStyleFragment);
        // Restore mode resumes at the view model's offset through playFm; otherwise play gets a
        // null Long and IdType.Fm.
        if (RestrictRepository.getInstance().isRestorePosition()) {
            MusicPlayer.playFm(voiceContent, fmStyleFragment.tagCode, fmStyleFragment.fmViewModel.offset);
        } else {
            MusicPlayer.play(voiceContent, (Long) null, IdType.Fm, fmStyleFragment.tagCode);
        }
        fmStyleFragment.fmViewModel.position = (Integer) fmStyleFragment.playerViewModel.tabIndex.d();
        // The play log is sent only after playback has started and position has been recorded.
        AppHelpers.sendLog(AppHelpers.newBuilder("action=play, tagCode="), fmStyleFragment.tagCode, "fmStatus");
    }

    public StylePlayConsumer(FmStyleFragment fmStyleFragment) {
        this.fragment = fmStyleFragment;
    }
}
