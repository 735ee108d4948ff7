/*
 * Starts playback of the given content for FmStyleFragment, using the fragment's own tagCode. When
 * RestrictRepository reports restoring position, playFm also gets fmViewModel's stored offset.
 * Otherwise play is called with a null start value and the Fm id type. In both cases the player
 * tab index is afterwards stored as fmViewModel's position.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.fm.FmStyleFragment;

import java.util.function.Consumer;

import app.common.state.RestrictRepository;
import app.util2.MusicPlayer;

public final class StylePlayConsumer2 implements Consumer {
    public final FmStyleFragment fragment;

    public StylePlayConsumer2(FmStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final VoiceContent content = (VoiceContent) o;

        if (RestrictRepository.getInstance().isRestorePosition()) {
            MusicPlayer.playFm(content, fragment.tagCode, fragment.fmViewModel.offset);
        } else {
            final String tagCode = fragment.tagCode;
            MusicPlayer.play(content, (Long) null, IdType.Fm, tagCode);
        }
        // 记录当前播放进度
        fragment.fmViewModel.position = fragment.playerViewModel.tabIndex.d();
    }
}
