/*
 * Implements ReportRecordDao on the ReportRecord table, whose rows hold only an id. The
 * constructor builds three statement holders once, to insert, delete and update by that id. Each
 * write runs in a __db transaction that is ended in finally, and findById reads one row back or
 * returns null.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.x.a.f;
import m.x.a.g.e_2;

public final class ReportRecordDao_Impl implements ReportRecordDao {
  private final i __db;

  private final c<ReportRecord> __insertionAdapterOfReportRecord;

  private final b<ReportRecord> __deletionAdapterOfReportRecord;

  private final b<ReportRecord> __updateAdapterOfReportRecord;

  public ReportRecordDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportRecord = new c<ReportRecord>(__db) {
      @Override
      public String createQuery() {
        // Unlike the Played insert, the id is inserted as given, without nullif, so a record with
        // id 0 is stored under 0; an id that conflicts with an existing row aborts with an error.
        return "INSERT OR ABORT INTO `ReportRecord` (`id`) VALUES (?)";
      }

      @Override
      public void bind(f stmt, ReportRecord value) {
        ((e_2) stmt).a.bindLong(1, value.id);
      }
    };
    this.__deletionAdapterOfReportRecord = new b<ReportRecord>(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row removes nothing and raises no error.
        return "DELETE FROM `ReportRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, ReportRecord value) {
        ((e_2) stmt).a.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfReportRecord = new b<ReportRecord>(__db) {
      @Override
      public String createQuery() {
        // With id as the only column, both placeholders take value.id, so the matched row keeps
        // the same value.
        return "UPDATE OR ABORT `ReportRecord` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, ReportRecord value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.id);
      }
    };
  }

  @Override
  public void insertAll(final ReportRecord... dbReportRecords) {
    __db.assertNotSuspendingTransaction();
    // The write is marked successful only if it returns; a throw passes through finally, which
    // still ends the transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportRecord.insert(dbReportRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportRecord reportRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportRecord.handle(reportRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReportRecord reportRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReportRecord.handle(reportRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReportRecord findById(long id) {
    // SQLite matches table names regardless of case, so reportrecord reads the same table the
    // holders above write.
    final String _sql = "SELECT * FROM reportrecord WHERE id = ?";
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    _statement.G(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ReportRecord _result;
      // No row for the id gives null; ReportRecord.id is a long, so it is read with getLong.
      if(_cursor.moveToFirst()) {
        _result = new ReportRecord();
        _result.id = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }
}
