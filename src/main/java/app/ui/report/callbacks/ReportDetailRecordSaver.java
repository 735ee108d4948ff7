/*
 * Its a method runs the insert-if-absent for ReportDetailLoadConsumer, and the emitted flag
 * reaches flagLiveData through ReportDetailFlagSetter.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.Report;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.ReportRecord;

/**
 * Stores a record for the report if none exists yet and emits whether one was inserted.
 */
public final class ReportDetailRecordSaver implements s.a.m_2 {

  public final ReportDetailViewModel viewModel;
  public final Report report;

  public ReportDetailRecordSaver(ReportDetailViewModel viewModel, Report report) {
    this.viewModel = viewModel;
    this.report = report;
  }

  @Override
  public final void a(s.a.k emitter) {
    // The record is built first so the lookup uses the same id that would be inserted.
    ReportRecord record = new ReportRecord(report.id);
    ReportRecord existing = AppDatabase.getInstance().reportRecordDao().findById(record.id);
    // Stays false when a record with this id already exists, so a report seen again emits false.
    boolean inserted = false;
    if (existing == null) {
      AppDatabase.getInstance().reportRecordDao().insertAll(record);
      inserted = true;
    }
    ((s.a.s.e.d.a.a_2) emitter).b(inserted);
  }
}
