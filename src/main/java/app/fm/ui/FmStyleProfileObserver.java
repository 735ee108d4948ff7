/*
 * Refreshes FmStyleFragment's player UI on every change of the observed value; the value itself,
 * even null, is ignored.
 */
package app.fm.ui;

import cn.seltador.ease.ui.fm.FmStyleFragment;
import androidx.lifecycle.Observer;

public final class FmStyleProfileObserver implements Observer {

  public final FmStyleFragment fragment;

  public FmStyleProfileObserver(FmStyleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object t) {
    fragment.refreshPlayerUi();
  }
}
