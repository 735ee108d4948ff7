package app.fm.ui;

import cn.seltador.ease.ui.fm.FmStyleFragment;

import m.p.q_2;

public final class FmStyleResetObserver implements q_2 {

  public final FmStyleFragment fragment;

  public FmStyleResetObserver(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object t) {
    // Clearing the stored position makes the next content start from its beginning.
    fragment.fmViewModel.position = null;
  }
}
