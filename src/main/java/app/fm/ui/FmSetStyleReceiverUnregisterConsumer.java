/*
 * Given a FragmentActivity, passes FmSetStyleFragment's playbackStatusReceiver to the object that
 * m.r.a.a.a returns for that activity.
 */
package app.fm.ui;

import androidx.fragment.app.FragmentActivity;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.function.Consumer;

public final class FmSetStyleReceiverUnregisterConsumer implements Consumer {

  public final FmSetStyleFragment fragment;

  public FmSetStyleReceiverUnregisterConsumer(FmSetStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object t) {
    // The argument must be a FragmentActivity, or the cast throws.
    m.r.a.a.a((FragmentActivity) t).d(fragment.playbackStatusReceiver);
  }
}
