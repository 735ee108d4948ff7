/*
 * Stores and reads Unlock rows with columns id, voiceId, userId, toDate and createDate, turning
 * the two date fields into timestamps on write and back into dates on read through Converters. The
 * constructor builds three adapters, each pairing an SQL statement with a bind method. insertAll,
 * delete and update each run one adapter inside a transaction on the shared __db. The list and
 * single-row queries bind their arguments, copy each cursor row into a new Unlock and close the
 * cursor in a finally block. getTotalSize instead returns LiveData driven by a Callable that
 * recounts the table each time it runs.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.x.a.f;
import m.x.a.g.e_2;

public final class UnlockDao_Impl implements cn.seltador.ease.storage.dao.UnlockDao {
  /**
   * Database handle given to the constructor; every adapter and query here uses it, and the write
   * methods bracket each adapter call with its transaction methods.
   */
  private final i __db;

  /**
   * Built once in the constructor over all five columns; insertAll hands it the whole varargs
   * array at once.
   */
  private final c<cn.seltador.ease.storage.dao.Unlock> __insertionAdapterOfUnlock;

  private final b<cn.seltador.ease.storage.dao.Unlock> __deletionAdapterOfUnlock;

  private final b<cn.seltador.ease.storage.dao.Unlock> __updateAdapterOfUnlock;

  public UnlockDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnlock = new c<cn.seltador.ease.storage.dao.Unlock>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as SQL NULL, so an Unlock whose id is 0 is stored without an
        // explicit key value; OR ABORT makes a constraint conflict fail the statement with an
        // error.
        return "INSERT OR ABORT INTO `Unlock` (`id`,`voiceId`,`userId`,`toDate`,`createDate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Placeholders follow the column list: 1 id, 2 voiceId, 3 userId, 4 toDate, 5 createDate.
      @Override
      public void bind(f stmt, cn.seltador.ease.storage.dao.Unlock value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.userId);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.toDate);
        // When Converters returns null, column 4 gets SQL NULL instead of a number; createDate in
        // column 5 follows the same pattern.
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(4);
        } else {
          ((e_2) stmt).a.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.createDate);
        if (_tmp_1 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfUnlock = new b<cn.seltador.ease.storage.dao.Unlock>(__db) {
      @Override
      public String createQuery() {
        // Only the id finds the row, so the other fields of the passed Unlock are ignored; if no
        // row has that id, nothing is deleted.
        return "DELETE FROM `Unlock` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, cn.seltador.ease.storage.dao.Unlock value) {
        ((e_2) stmt).a.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUnlock = new b<cn.seltador.ease.storage.dao.Unlock>(__db) {
      @Override
      public String createQuery() {
        // value.id is bound both as the first SET value and as the WHERE key, so the row is
        // rewritten in place and this path never changes an id; an id with no row updates nothing.
        return "UPDATE OR ABORT `Unlock` SET `id` = ?,`voiceId` = ?,`userId` = ?,`toDate` = ?,`createDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, cn.seltador.ease.storage.dao.Unlock value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.userId);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.toDate);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(4);
        } else {
          ((e_2) stmt).a.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.createDate);
        if (_tmp_1 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp_1);
        }
        ((e_2) stmt).a.bindLong(6, value.id);
      }
    };
  }

  @Override
  public void insertAll(final cn.seltador.ease.storage.dao.Unlock... unlocks) {
    __db.assertNotSuspendingTransaction();
    // Every element of the array goes through one transaction; if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction still runs from finally.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnlock.insert(unlocks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final cn.seltador.ease.storage.dao.Unlock unlock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUnlock.handle(unlock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final cn.seltador.ease.storage.dao.Unlock unlock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUnlock.handle(unlock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public cn.seltador.ease.storage.dao.Unlock findByVoice(final long userId, final long voiceId) {
    // Rows with userId 0 match every caller alongside the caller's own rows, and descending toDate
    // with LIMIT 1 keeps the latest. Example: for voiceId 9, rows (userId 5, toDate 100) and
    // (userId 0, toDate 200) return the userId 0 row. SQLite puts NULL toDate rows last in
    // descending order.
    final String _sql = "SELECT * FROM unlock WHERE voiceId = ? AND (userId = ? OR userId = 0) order by toDate desc LIMIT 1 ";
    final k _statement = k.v(_sql, 2);
    // Argument 1 is voiceId and argument 2 is userId, matching the placeholder order in the SQL,
    // which is the reverse of this method's parameter order.
    int _argIndex = 1;
    _statement.G(_argIndex, voiceId);
    _argIndex = 2;
    _statement.G(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final cn.seltador.ease.storage.dao.Unlock _result;
      // Only the first row is read; with no match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new cn.seltador.ease.storage.dao.Unlock();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfToDate);
        }
        _result.toDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public List<Unlock> getAllByUserId(final long userId, final Date toDate) {
    // Keeps rows whose toDate is strictly later than the given date, again counting userId 0 rows
    // for every user, newest first; rows with a NULL toDate never pass the > test.
    final String _sql = "SELECT * FROM unlock WHERE toDate > ? AND(userId = ? OR userId = 0) order by toDate desc";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(toDate);
    // If the date converts to null the placeholder is bound to NULL, and toDate > NULL is never
    // true in SQL, so the result is then an empty list.
    if (_tmp == null) {
      _statement.J(_argIndex);
    } else {
      _statement.G(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.G(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      // Presized to the row count and filled in cursor order, so the list keeps the query's
      // descending toDate order.
      final List<cn.seltador.ease.storage.dao.Unlock> _result = new ArrayList<cn.seltador.ease.storage.dao.Unlock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final cn.seltador.ease.storage.dao.Unlock _item;
        _item = new cn.seltador.ease.storage.dao.Unlock();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfToDate);
        }
        _item.toDate = Converters.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.createDate = Converters.fromTimestamp(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public List<Unlock> getAll() {
    final String _sql = "SELECT * FROM unlock";
    final k _statement = k.v(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final List<cn.seltador.ease.storage.dao.Unlock> _result = new ArrayList<cn.seltador.ease.storage.dao.Unlock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final cn.seltador.ease.storage.dao.Unlock _item;
        _item = new cn.seltador.ease.storage.dao.Unlock();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfToDate);
        }
        _item.toDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.createDate = Converters.fromTimestamp(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public LiveData<Long> getTotalSize() {
    // count(*) always yields exactly one row, so call returns the row count, 0 for an empty table;
    // the null branches apply only if no row or a NULL comes back.
    final String _sql = "SELECT count(*) FROM unlock";
    final k _statement = k.v(_sql, 0);
    // The Callable is registered with the table name unlock, and every run of call reuses the one
    // statement built above instead of building a new one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"unlock"}, false, new Callable<Long>() {
      // N runs here rather than in call's finally block as in the other queries, so repeated runs
      // of call can keep using the same statement.
      @Override
      public void finalize() {
        _statement.N();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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
