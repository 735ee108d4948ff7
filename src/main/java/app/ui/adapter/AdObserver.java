package app.ui.adapter;

import cn.seltador.ease.domain.model.AdBean;

public final class AdObserver implements m.p.q_2 {
  public final AdCallback callback;

  public AdObserver(AdCallback callback) {
    this.callback = callback;
  }

  /**
   * The value is cast to AdBean, so the observed data must contain ads.
   */
  @Override
  public final void a(Object o) {
    this.callback.onAd((AdBean) o);
  }
}
