/*
 * Loads the current user's report once, at construction. A logged-out user gets null in
 * reportLiveData at once. Otherwise getReport's success goes to ReportDetailLoadConsumer and its
 * failure to ReportDetailErrorConsumer. flagLiveData later receives whether a record was newly
 * saved.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.Report;

import m.p.p_2;

import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;
import androidx.lifecycle.ViewModel;

public class ReportDetailViewModel extends ViewModel {

  public p_2<Report> reportLiveData = new p_2<>();
  /**
   * flagLiveData is a SingleEventLiveData, unlike reportLiveData.
   */
  public p_2<Boolean> flagLiveData = new SingleEventLiveData<>();

  public ReportDetailViewModel() {
    synchronized (this) {
      if (!UserSession.getInstance().isLoggedIn()) {
        reportLiveData.l(null);
        return;
      }
      ApiClient.service(1).getReport()
          .h(new ReportDetailLoadConsumer(this), new ReportDetailErrorConsumer(this));
    }
  }
}
