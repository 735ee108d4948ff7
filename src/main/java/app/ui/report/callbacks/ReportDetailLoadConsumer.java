/*
 * Handles the report response for ReportDetailViewModel. A successful response with a non-empty
 * report publishes it and then runs ReportDetailRecordSaver, whose result goes to
 * ReportDetailFlagSetter. Any other response publishes null.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.ReportResp;
import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public class ReportDetailLoadConsumer implements Consumer {

  public final ReportDetailViewModel viewModel;

  public ReportDetailLoadConsumer(ReportDetailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Object t) throws Exception {
    Response<ReportResp> ret = (Response<ReportResp>) t;
    // All four checks must pass; for example, a successful response whose report is empty falls
    // through to null.
    if (ret.isSuccess() && ret.data != null && (ret.data).report != null && !(ret.data).report.isEmpty()) {
      viewModel.reportLiveData.l((ret.data).report);
      new s.a.s.e.d.a<>(new ReportDetailRecordSaver(
          viewModel,
          (ret.data).report
      ))
          .k(s.a.t.a.c_4)
          .f(s.a.o.a.a.a())
          .i(new ReportDetailFlagSetter(viewModel), s.a.s.b.a.c_4);
      // Returning here keeps the null fallback from overwriting the report just published.
      return;
    }
    viewModel.reportLiveData.l(null);
  }
}
