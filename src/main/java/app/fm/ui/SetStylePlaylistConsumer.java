/*
 * Opens PlaylistsSheetFragment on the parent fragment manager for the id of the given
 * VoiceContent. An argument of any other type throws ClassCastException.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;

import java.util.function.Consumer;

public final class SetStylePlaylistConsumer implements Consumer {
    public final FmSetStyleFragment fragment;

    @Override
    public final void accept(Object obj) {
        PlaylistsSheetFragment.show(this.fragment.getParentFragmentManager(), ((VoiceContent) obj).id);
    }

    public SetStylePlaylistConsumer(FmSetStyleFragment fmSetStyleFragment) {
        this.fragment = fmSetStyleFragment;
    }
}
