/*
 * Sets fmViewModel.position to null on every change, clearing the tab index FmStyleContentBinder
 * stores there.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmStyleFragment;
import androidx.lifecycle.Observer;

public final class FmStyleResetObserver implements Observer {

  public final FmStyleFragment fragment;

  public FmStyleResetObserver(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object t) {
    fragment.fmViewModel.position = null;
  }
}
