/*
 * Room-style implementation of AhaRecordDao. The constructor builds three statement adapters, and
 * each write runs inside its own transaction. The reads convert the LocalDate to a Long through
 * Converters, query by equality and map the first row back. findLiveByDate wraps the same query in
 * LiveData that runs again whenever the aharecord table is invalidated.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDate;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AhaRecordDao_Impl implements AhaRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AhaRecord> __insertionAdapterOfAhaRecord;

  private final EntityDeletionOrUpdateAdapter<AhaRecord> __deletionAdapterOfAhaRecord;

  private final EntityDeletionOrUpdateAdapter<AhaRecord> __updateAdapterOfAhaRecord;

  public AhaRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAhaRecord = new EntityInsertionAdapter<AhaRecord>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so an unsaved record does not insert the literal key 0; OR
        // ABORT makes a conflicting row fail the statement with an exception.
        return "INSERT OR ABORT INTO `AhaRecord` (`id`,`date`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AhaRecord value) {
        stmt.bindLong(1, value.id);
        // The date goes LocalDate to Date to Long timestamp; when the conversion yields null, the
        // column is bound as NULL.
        final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(value.date));
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfAhaRecord = new EntityDeletionOrUpdateAdapter<AhaRecord>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by id alone, so the record's date plays no part.
        return "DELETE FROM `AhaRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AhaRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAhaRecord = new EntityDeletionOrUpdateAdapter<AhaRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is set to itself and only the date really changes; a record whose id has no row
        // updates nothing.
        return "UPDATE OR ABORT `AhaRecord` SET `id` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AhaRecord value) {
        stmt.bindLong(1, value.id);
        final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(value.date));
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.id);
      }
    };
  }

  @Override
  public void insertAll(AhaRecord... aharecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if every insert succeeds, so endTransaction commits
    // all the records or rolls back all of them.
    try {
      __insertionAdapterOfAhaRecord.insert(aharecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AhaRecord aharecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAhaRecord.handle(aharecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AhaRecord aharecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAhaRecord.handle(aharecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AhaRecord findByDate(LocalDate date) {
    // The match is exact on the stored Long, so the same LocalDate must always convert to the same
    // timestamp for a lookup to find its row.
    final String _sql = "SELECT * FROM aharecord WHERE date = ?";
    // This pooled statement takes one argument and is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(date));
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, which must therefore be one where blocking database work is
    // allowed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final AhaRecord _result;
      // Only the first row is read: further rows with the same date are ignored, and no match
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new AhaRecord();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final LocalDate _tmpDate;
        final Long _tmp_1;
        // A NULL date column is passed on as null through the converters rather than read as 0.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = Converters.fromDate(Converters.fromTimestamp(_tmp_1));
        _result.date = _tmpDate;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<AhaRecord> findLiveByDate(LocalDate date) {
    final String _sql = "SELECT * FROM aharecord WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(date));
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    // The date is bound once here, so this LiveData always queries that date; call() runs again
    // each time the aharecord table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"aharecord"}, false, new Callable<AhaRecord>() {
      @Override
      public void finalize() {
        // The statement is released only when the callable is finalized, because it has to stay
        // usable for every rerun of call().
        _statement.release();
      }

      @Override
      public AhaRecord call() throws Exception {
        // Each run closes its own cursor but keeps the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final AhaRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new AhaRecord();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            final LocalDate _tmpDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = Converters.fromDate(Converters.fromTimestamp(_tmp_1));
            _result.date = _tmpDate;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
