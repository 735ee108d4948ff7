/*
 * ReportViewModel runs this after publishing a report. Its a method inserts a record for the
 * report's id only when none is stored, and it emits that outcome to the emitter.
 */
package app.ui.report.callbacks;

import cn.seltador.ease.domain.model.Report;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.ReportRecord;

/**
 * Stores a record for the report if none exists yet and emits whether one was inserted.
 */
public final class ReportRecordSaver implements s.a.m_2 {

  public final ReportViewModel viewModel;
  public final Report report;

  public ReportRecordSaver(ReportViewModel viewModel, Report report) {
    this.viewModel = viewModel;
    this.report = report;
  }

  @Override
  public final void a(s.a.k emitter) {
    // Building the record first makes the lookup and the insert use the same id.
    ReportRecord record = new ReportRecord(report.id);
    ReportRecord existing = AppDatabase.getInstance().reportRecordDao().findById(record.id);
    // Remains false when the id is already stored, so reopening the same report never inserts a
    // duplicate record.
    boolean inserted = false;
    if (existing == null) {
      AppDatabase.getInstance().reportRecordDao().insertAll(record);
      inserted = true;
    }
    ((s.a.s.e.d.a.a_2) emitter).b(inserted);
  }
}
