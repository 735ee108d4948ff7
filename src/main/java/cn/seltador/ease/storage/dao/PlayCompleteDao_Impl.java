/*
 * Stores and reads PlayComplete rows through the shared __db. The constructor builds two statement
 * adapters once, for insert and update, and each binds an object's five columns. The batch methods
 * run those adapters inside a single transaction. Two queries filter on updateDate, and
 * getTotalSize gives a LiveData row count.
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

public final class PlayCompleteDao_Impl implements PlayCompleteDao {
  private final i __db;

  private final c<PlayComplete> __insertionAdapterOfPlayComplete;

  private final b<PlayComplete> __updateAdapterOfPlayComplete;

  public PlayCompleteDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayComplete = new c<PlayComplete>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0, so an object with the default id lets SQLite
        // pick the key when id is the integer primary key; OR ABORT makes a conflicting row throw.
        return "INSERT OR ABORT INTO `PlayComplete` (`id`,`voiceId`,`userId`,`updateDate`,`localDate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f stmt, PlayComplete value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.userId);
        // A null timestamp is bound as SQL NULL, because unboxing it into bindLong would throw.
        Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(4);
        } else {
          ((e_2) stmt).a.bindLong(4, _tmp);
        }
        // localDate becomes a Date first and then a number through the same conversion as
        // updateDate; the queries undo both steps in reverse order.
        Date _tmp_1;
        _tmp_1 = Converters.localDateToDate(value.localDate);
        Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(_tmp_1);
        if (_tmp_2 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfPlayComplete = new b<PlayComplete>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 writes id back and parameter 6 selects the row by it, so a row is rewritten
        // in place and an id with no row changes nothing.
        return "UPDATE OR ABORT `PlayComplete` SET `id` = ?,`voiceId` = ?,`userId` = ?,`updateDate` = ?,`localDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, PlayComplete value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.userId);
        Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(4);
        } else {
          ((e_2) stmt).a.bindLong(4, _tmp);
        }
        Date _tmp_1;
        _tmp_1 = Converters.localDateToDate(value.localDate);
        Long _tmp_2;
        _tmp_2 = Converters.dateToTimestamp(_tmp_1);
        if (_tmp_2 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp_2);
        }
        ((e_2) stmt).a.bindLong(6, value.id);
      }
    };
  }

  @Override
  public void insertAll(PlayComplete... playCompletes) {
    __db.assertNotSuspendingTransaction();
    // If any row of the varargs batch throws, setTransactionSuccessful is skipped and the finally
    // block ends the transaction, so none of the batch is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayComplete.insert(playCompletes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(PlayComplete... playCompletes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertAll: a failing row leaves the whole batch unapplied.
      __updateAdapterOfPlayComplete.handleMultiple(playCompletes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PlayComplete> findCompletesSince(Date date) {
    // Keeps rows with updateDate at or after date, newest localDate first; date goes through the
    // same conversion as on insert, so both sides compare in one number form.
    final String _sql = "SELECT * FROM playcomplete WHERE updateDate >= ? order by localDate desc";
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.J(_argIndex);
    } else {
      _statement.G(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
      // getCount only presizes the list, and an empty result returns an empty list, not null.
      final List<PlayComplete> _result = new ArrayList<PlayComplete>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayComplete _item;
        _item = new PlayComplete();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final long _tmpVoiceId;
        _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.voiceId = _tmpVoiceId;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.userId = _tmpUserId;
        final Date _tmpUpdateDate;
        final Long _tmp_1;
        // A NULL column stays a null Long, so fromTimestamp gets it without unboxing.
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = Converters.fromTimestamp(_tmp_1);
        _item.updateDate = _tmpUpdateDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        final Date _tmp_3;
        _tmp_3 = Converters.fromTimestamp(_tmp_2);
        _item.localDate = Converters.fromDate(_tmp_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public List<PlayComplete.Complete> findSince(Date date) {
    // Counts matching rows per localDate into progress; three rows on one day and one on an
    // earlier day give two items, with progress 3 and then 1.
    final String _sql = "SELECT localDate, count(*) as progress FROM playcomplete WHERE updateDate >= ? GROUP BY localDate order by localDate desc";
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = Converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.J(_argIndex);
    } else {
      _statement.G(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final List<PlayComplete.Complete> _result = new ArrayList<PlayComplete.Complete>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayComplete.Complete _item;
        _item = new PlayComplete.Complete();
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocalDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLocalDate);
        }
        final Date _tmp_2;
        _tmp_2 = Converters.fromTimestamp(_tmp_1);
        _item.localDate = Converters.fromDate(_tmp_2);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.progress = _tmpProgress;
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
    final String _sql = "SELECT count(*) FROM playcomplete";
    final k _statement = k.v(_sql, 0);
    // Reruns the query whenever the playcomplete table is reported changed, reusing the same
    // statement object each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playcomplete"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final Long _result;
          // A count query yields one row, so a null reaches observers only on an empty cursor or a
          // NULL column.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // N runs here and not after each query, since later reruns of call still need the
        // statement.
        _statement.N();
      }
    });
  }
}
