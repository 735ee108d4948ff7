/*
 * Plays a given VoiceContent from the FM screen. In FM queue mode it goes through playFm with the
 * tag code and the view model's offset; otherwise it plays as a single item of IdType.Fm. After
 * that, the view model's position is set from the tab index and a play log with the tag code is
 * sent.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import app.util2.MusicPlayer;

public final class FmPlayClickConsumer implements Consumer {
    public final FmFragment fragment;

    @Override
    public final void accept(Object obj) {
        FmFragment fragment = this.fragment;
        VoiceContent content = (VoiceContent) obj;
        if (RestrictRepository.getInstance().isFmQueueMode()) {
            MusicPlayer.playFm(content, fragment.tagCode, fragment.fmViewModel.offset);
        } else {
            String tagCode = fragment.tagCode;
            MusicPlayer.play(content, null, IdType.Fm, tagCode);
        }
        // Recorded after playback starts, in both modes.
        fragment.fmViewModel.position = fragment.voiceViewModel.tabIndex.d();
        AppHelpers.appendAndSendLog(AppHelpers.newBuilder("action=play, tagCode="), fragment.tagCode, "fmStatus");
    }

    public FmPlayClickConsumer(FmFragment fragment) {
        this.fragment = fragment;
    }
}
