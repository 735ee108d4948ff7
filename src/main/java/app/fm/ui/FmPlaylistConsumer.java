/*
 * Consumer that shows the playlists sheet on the fragment's parent fragment manager for the id of
 * the VoiceContent it receives. The argument must be non-null because its id is read directly.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmFragment;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;

import java.util.function.Consumer;

public final class FmPlaylistConsumer implements Consumer {
    public final FmFragment fragment;

    public FmPlaylistConsumer(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final VoiceContent voice = (VoiceContent) o;
        PlaylistsSheetFragment.show(fragment.getParentFragmentManager(), voice.id);
    }
}
