package app.ui.report.callbacks;

public class ReportDetailErrorConsumer implements s.a.r.c {

  public final ReportDetailViewModel viewModel;

  public ReportDetailErrorConsumer(ReportDetailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Object t) throws Exception {
    // Any error clears the report so observers stop waiting.
    viewModel.reportLiveData.l(null);
  }
}
