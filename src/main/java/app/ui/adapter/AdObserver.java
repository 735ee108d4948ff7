/*
 * Forwards each value this lifecycle Observer receives to the AdCallback's onAd, cast to AdBean,
 * so a value of any other type throws ClassCastException.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.AdBean;
import androidx.lifecycle.Observer;

public final class AdObserver implements Observer {
  public final AdCallback callback;

  public AdObserver(AdCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object o) {
    this.callback.onAd((AdBean) o);
  }
}
