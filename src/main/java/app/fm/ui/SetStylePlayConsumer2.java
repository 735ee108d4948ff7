/*
 * Starts playback of the given content for FmSetStyleFragment. When RestrictRepository reports
 * restoring position, playFm gets the view model's tagCode and stored offset. Otherwise play is
 * called with a null start value, the Fm id type and the same tagCode. In both cases the player
 * tab index is then stored as the view model's position.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.function.Consumer;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;

public final class SetStylePlayConsumer2 implements Consumer {
    public final FmSetStyleFragment fragment;

    public SetStylePlayConsumer2(FmSetStyleFragment fragment) {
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
    }
}
