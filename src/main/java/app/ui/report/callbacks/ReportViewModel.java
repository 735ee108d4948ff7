/*
 * Loads the report and recommended media for the current user, at construction and again on every
 * session change. loadData first resets loading, then either publishes null for a logged-out user
 * or sets loading and requests the report. A successful response fills recommendedLiveData and,
 * for a non-empty report, reportLiveData, then runs ReportRecordSaver. An unsuccessful or
 * data-less response, or an error, clears both.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Report;
import cn.seltador.ease.domain.model.ReportResp;
import cn.seltador.ease.domain.model.Response;

import java.util.List;

import m.p.p_2;

import app.BaseViewModel;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import io.reactivex.functions.Consumer;

public class ReportViewModel extends BaseViewModel {

  public p_2<Report> reportLiveData = new p_2<>();
  public p_2<List<ContentBean>> recommendedLiveData = new p_2<>();
  public p_2<Boolean> loadingLiveData = new p_2<>();

  public ReportViewModel() {
    loadData();
  }

  @Override
  public void onSessionChanged() {
    loadData();
  }

  /**
   * synchronized on the view model, so the constructor and onSessionChanged cannot set up requests
   * at the same time.
   */
  public synchronized void loadData() {
    // Reset first so a logged-out user never keeps a leftover true.
    loadingLiveData.l(Boolean.FALSE);
    if (!UserSession.getInstance().isLoggedIn()) {
      // recommendedLiveData keeps its old value for a logged-out user.
      reportLiveData.l(null);
      return;
    }
    loadingLiveData.l(Boolean.TRUE);
    ApiClient.service(1).getReport()
        .h(new Consumer() {
          @Override
          public void accept(Object t) throws Exception {
            // Cleared before any other check, so every completed response ends the loading state.
            loadingLiveData.l(Boolean.FALSE);
            Response<ReportResp> response = (Response<ReportResp>) t;
            if (response.isSuccess() && response.data != null) {
              // Set for any successful response with data, even when the report turns out empty.
              recommendedLiveData.l((response.data).recommendedMedias);
              Report report = (response.data).report;
              if (report != null && !report.isEmpty()) {
                reportLiveData.l((response.data).report);
                new s.a.s.e.d.a<>(new ReportRecordSaver(
                    ReportViewModel.this,
                    (response.data).report
                ))
                    .k(s.a.t.a.c_4)
                    .f(s.a.o.a.a.a())
                    .i(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
                return;
              }
              // Case of a null or empty report: recommended media stay published while the report
              // is cleared.
              reportLiveData.l(null);
              return;
            }
            // Case of a failed response or null data: both report and recommended media are
            // cleared.
            reportLiveData.l(null);
            recommendedLiveData.l(null);
          }
        }, new Consumer() {
          @Override
          public void accept(Object t) throws Exception {
            // A request error also ends loading and clears both values.
            loadingLiveData.l(Boolean.FALSE);
            reportLiveData.l(null);
            recommendedLiveData.l(null);
          }
        });
  }
}
