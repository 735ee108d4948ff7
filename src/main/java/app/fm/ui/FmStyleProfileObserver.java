package app.fm.ui;

import cn.seltador.ease.ui.fm.FmStyleFragment;

import m.p.q_2;

public final class FmStyleProfileObserver implements q_2 {

  public final FmStyleFragment fragment;

  public FmStyleProfileObserver(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object t) {
    // Any profile change redraws the player UI; the emitted value is ignored.
    fragment.refreshPlayerUi();
  }
}
