/*
 * On a failed report request, passes null to the view model's reportLiveData so observers see no
 * report; the error itself is ignored.
 */
package app.ui.report.callbacks;

import io.reactivex.functions.Consumer;

public class ReportDetailErrorConsumer implements Consumer {

  public final ReportDetailViewModel viewModel;

  public ReportDetailErrorConsumer(ReportDetailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Object t) throws Exception {
    viewModel.reportLiveData.l(null);
  }
}
