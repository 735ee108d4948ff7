/*
 * Implements SleepRecordDao on the database held in __db, mapping SleepRecord objects to rows of
 * the SleepRecord table. Three adapter subclasses built once in the constructor supply the SQL and
 * bindings for inserting, deleting and updating by id, and a fourth holds a table-wide DELETE.
 * Each write runs inside a transaction marked successful only after its statement returns, so a
 * call that throws keeps nothing. Booleans are stored as 1 or 0 and dates as Converters
 * timestamps, with NULL for a missing date. findLatest is the only read: its LiveData re-runs the
 * query when the sleeprecord table changes.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.v.n_2;
import m.x.a.f;
import m.x.a.g.e_2;

public final class SleepRecordDao_Impl implements SleepRecordDao {
  private final i __db;

  private final c<SleepRecord> __insertionAdapterOfSleepRecord;

  private final b<SleepRecord> __deletionAdapterOfSleepRecord;

  private final b<SleepRecord> __updateAdapterOfSleepRecord;

  private final n_2 __preparedStmtOfDeleteUserRecord;

  public SleepRecordDao_Impl(final i __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepRecord = new c<SleepRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert whose id already exists replaces that row instead of failing.
        // An id of 0 becomes NULL through nullif, so the database picks the key when id is an
        // integer primary key.
        return "INSERT OR REPLACE INTO `SleepRecord` (`id`,`userId`,`consumed`,`cancel`,`createTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, SleepRecord value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.userId);
        final int _tmp;
        // Booleans are bound as 1 or 0, and findLatest reads any non-zero value back as true.
        _tmp = value.consumed ? 1 : 0;
        ((e_2) stmt).a.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.cancel ? 1 : 0;
        ((e_2) stmt).a.bindLong(4, _tmp_1);
        // Each date is converted on its own, so a record with a createTime but no endTime is
        // stored with endTime as NULL.
        final Long _tmp_2 = Converters.dateToTimestamp(value.createTime);
        if (_tmp_2 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp_2);
        }
        final Long _tmp_3 = Converters.dateToTimestamp(value.endTime);
        if (_tmp_3 == null) {
          ((e_2) stmt).a.bindNull(6);
        } else {
          ((e_2) stmt).a.bindLong(6, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfSleepRecord = new b<SleepRecord>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, and the other fields of the passed record are ignored. An
        // id with no row deletes nothing.
        return "DELETE FROM `SleepRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, SleepRecord value) {
        ((e_2) stmt).a.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSleepRecord = new b<SleepRecord>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice from value.id, and parameter 7 selects the row, so the key never
        // changes.
        return "UPDATE OR ABORT `SleepRecord` SET `id` = ?,`userId` = ?,`consumed` = ?,`cancel` = ?,`createTime` = ?,`endTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, SleepRecord value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.userId);
        final int _tmp;
        _tmp = value.consumed ? 1 : 0;
        ((e_2) stmt).a.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.cancel ? 1 : 0;
        ((e_2) stmt).a.bindLong(4, _tmp_1);
        final Long _tmp_2 = Converters.dateToTimestamp(value.createTime);
        if (_tmp_2 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp_2);
        }
        final Long _tmp_3 = Converters.dateToTimestamp(value.endTime);
        if (_tmp_3 == null) {
          ((e_2) stmt).a.bindNull(6);
        } else {
          ((e_2) stmt).a.bindLong(6, _tmp_3);
        }
        ((e_2) stmt).a.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteUserRecord = new n_2(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of sleeprecord is removed whatever its userId.
        final String _query = "DELETE FROM sleeprecord";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SleepRecord... sleepRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, duplicate ids do not throw. Two records sharing a non-zero id in
      // one call leave only the later one stored.
      __insertionAdapterOfSleepRecord.insert(sleepRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SleepRecord sleepRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleepRecord.handle(sleepRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SleepRecord sleepRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleepRecord.handle(sleepRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserRecord() {
    __db.assertNotSuspendingTransaction();
    // _stmt is obtained before the transaction begins and handed back in the finally after
    // endTransaction, so it returns even when execution throws.
    final f _stmt = __preparedStmtOfDeleteUserRecord.acquire();
    __db.beginTransaction();
    try {
      ((m.x.a.g.f) _stmt).p();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserRecord.release(_stmt);
    }
  }

  @Override
  public LiveData<SleepRecord> findLatest() {
    // The highest id counts as latest, across all users. With keys assigned in increasing order
    // that is the most recently inserted row, not necessarily the one with the latest createTime.
    final String _sql = "SELECT * FROM sleeprecord order by id desc LIMIT 1";
    final k _statement = k.v(_sql, 0);
    // SQLite matches table names case-insensitively, so sleeprecord names the same table the
    // adapters write as `SleepRecord`.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sleeprecord"}, false, new Callable<SleepRecord>() {
      @Override
      public void finalize() {
        _statement.N();
      }

      @Override
      public SleepRecord call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfConsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed");
          final int _cursorIndexOfCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final SleepRecord _result;
          // An empty table makes moveToFirst false, so the LiveData carries null.
          if(_cursor.moveToFirst()) {
            _result = new SleepRecord();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.userId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConsumed);
            _result.consumed = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCancel);
            _result.cancel = _tmp_1 != 0;
            final Long _tmp_2;
            // isNull is checked first because getLong returns a primitive and cannot report NULL,
            // so a missing date stays null.
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _result.createTime = Converters.fromTimestamp(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _result.endTime = Converters.fromTimestamp(_tmp_3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because _statement is reused on every run until
          // finalize.
          _cursor.close();
        }
      }
    });
  }
}
