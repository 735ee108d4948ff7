/*
 * Forwards the Boolean emitted after ReportDetailRecordSaver runs, true when a new record was
 * inserted, to the view model's flagLiveData.
 */
package app.ui.report.callbacks;

import io.reactivex.functions.Consumer;

public final class ReportDetailFlagSetter implements Consumer {

  public final ReportDetailViewModel viewModel;

  public ReportDetailFlagSetter(ReportDetailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object t) {
    viewModel.flagLiveData.l((Boolean) t);
  }
}
