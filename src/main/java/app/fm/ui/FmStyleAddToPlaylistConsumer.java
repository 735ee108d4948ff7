/*
 * Shows the playlists sheet for the id of the VoiceContent passed to accept, using
 * FmStyleFragment's parent FragmentManager.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.FmStyleFragment;
import cn.seltador.ease.ui.playlist.PlaylistsSheetFragment;

import java.util.function.Consumer;

public final class FmStyleAddToPlaylistConsumer implements Consumer {

  public final FmStyleFragment fragment;

  public FmStyleAddToPlaylistConsumer(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object t) {
    // The argument must be a VoiceContent; its id is read when accept runs.
    PlaylistsSheetFragment.show(fragment.getParentFragmentManager(), ((VoiceContent) t).id);
  }
}
