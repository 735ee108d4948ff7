/*
 * Adds the voiceContent of the ActionSheetFragment given at construction to MusicPlayer's queue,
 * using the Context passed to accept.
 */
package app.fm.ui;

import android.content.Context;

import cn.seltador.ease.ui.fm.ActionSheetFragment;

import app.util2.MusicPlayer;

import java.util.function.Consumer;

public final class ActionSheetLinkConsumer implements Consumer {

  public final ActionSheetFragment fragment;

  public ActionSheetLinkConsumer(ActionSheetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object t) {
    // voiceContent is read when accept runs, so a later change on the fragment is what gets
    // queued.
    MusicPlayer.enqueue((Context) t, fragment.voiceContent);
  }
}
