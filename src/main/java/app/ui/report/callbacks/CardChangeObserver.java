/*
 * When a CardBean arrives, asks it to notify the ReportAdapter about the item under key. A null
 * value is skipped, so nothing is notified.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.CardBean;

import app.ui.adapter.ReportAdapter;
import androidx.lifecycle.Observer;

public final class CardChangeObserver implements Observer {

  public final String key;
  public final ReportAdapter listener;

  public CardChangeObserver(String key, ReportAdapter listener) {
    this.key = key;
    this.listener = listener;
  }

  @Override
  public final void onChanged(Object t) {
    CardBean model = (CardBean) t;
    if (model != null) {
      model.notifyItemChanged(key, listener);
    }
  }
}
