/*
 * Starts playback of the given content for FmSetStyleFragment. It uses playFm with the view
 * model's stored offset when RestrictRepository reports restoring position, and plain play with a
 * null start value and the Fm id type otherwise. In both cases the view model's tagCode is used.
 * It then stores the player tab index as the view model's position and sends an fmStatus play log.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.function.Consumer;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;
import app.util2.MusicPlayer;

public final class SetStylePlayLogConsumer implements Consumer {
    public final FmSetStyleFragment fragment;

    public SetStylePlayLogConsumer(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final VoiceContent content = (VoiceContent) o;

        if (RestrictRepository.getInstance().isRestorePosition()) {
            MusicPlayer.playFm(content, fragment.viewModel.tagCode, fragment.viewModel.offset);
        } else {
            final String tagCode = fragment.viewModel.tagCode;
            MusicPlayer.play(content, (Long) null, IdType.Fm, tagCode);
        }

        // 记录当前播放进度
        fragment.viewModel.position = fragment.playerViewModel.tabIndex.d();
        // The log is sent last, after playback and the position update. Its tagCode comes from the
        // fragment's own field rather than the view model's.
        AppHelpers.sendLog(AppHelpers.newBuilder("action=play, tagCode="), fragment.tagCode, "fmStatus");
    }
}
