/*
 * Maps PlayTrace objects to and from rows of the playtrace table through one Room database handle.
 * Writes go through two adapters built once in the constructor. One inserts and one updates by id.
 * Both bind the ten columns in the same fixed order and run inside a transaction, so a failing row
 * rolls back the whole batch. The blocking finders bind their arguments to a pooled query, read at
 * most the newest matching row into a new PlayTrace or return null, and always close the cursor
 * and release the query. The two LiveData finders instead hand a re-runnable query to the
 * invalidation tracker, which re-reads whenever the playtrace table changes.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayTraceDao_Impl implements PlayTraceDao {
  /**
   * Every write and query in this class runs against this one handle.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so its statement text and bind logic are fixed at
   * construction.
   */
  private final EntityInsertionAdapter<PlayTrace> __insertionAdapterOfPlayTrace;

  /**
   * Built once and reused for every update; it matches rows by id only.
   */
  private final EntityDeletionOrUpdateAdapter<PlayTrace> __updateAdapterOfPlayTrace;

  public PlayTraceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the statement text, and bind fills its placeholders from one PlayTrace
    // for each row inserted.
    this.__insertionAdapterOfPlayTrace = new EntityInsertionAdapter<PlayTrace>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the row. nullif(?, 0) writes an id of 0 as NULL, which SQLite
        // answers with a fresh rowid when id is the integer primary key, so an object whose id is
        // still 0 receives a new key.
        return "INSERT OR ABORT INTO `PlayTrace` (`id`,`traceId`,`voiceId`,`albumId`,`sourceType`,`userId`,`updateDate`,`createDate`,`position`,`updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTrace value) {
        // Placeholder positions 1 to 10 follow the column list in the query. Reordering either
        // side without the other stores values in the wrong columns without any error.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.traceId);
        stmt.bindLong(3, value.voiceId);
        // albumId is an optional Long, so null is written as SQL NULL; passing it to bindLong
        // would unbox null and throw.
        if (value.albumId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.albumId);
        }
        stmt.bindLong(5, value.sourceType);
        stmt.bindLong(6, value.userId);
        final Long _tmp;
        // Dates are stored as whatever Long the converter returns, and a null result is written as
        // NULL so the column stays empty.
        _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.createDate);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.position);
        final int _tmp_2;
        // The flag is stored as 1 or 0; the readers treat any non-zero value as true, and findLogs
        // binds its filter the same way.
        _tmp_2 = value.updated ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    // Binds exactly like the insertion adapter and then binds the id once more for the WHERE
    // clause.
    this.__updateAdapterOfPlayTrace = new EntityDeletionOrUpdateAdapter<PlayTrace>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches; id is set to its own value. An object
        // whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `PlayTrace` SET `id` = ?,`traceId` = ?,`voiceId` = ?,`albumId` = ?,`sourceType` = ?,`userId` = ?,`updateDate` = ?,`createDate` = ?,`position` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTrace value) {
        // Positions 1 to 10 mirror the insert binding. Position 11 is the WHERE id, so a change to
        // the column list must update both the SET order and this last index.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.traceId);
        stmt.bindLong(3, value.voiceId);
        if (value.albumId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.albumId);
        }
        stmt.bindLong(5, value.sourceType);
        stmt.bindLong(6, value.userId);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(value.createDate);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.position);
        final int _tmp_2;
        _tmp_2 = value.updated ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.id);
      }
    };
  }

  @Override
  public void insertAll(final PlayTrace... trace) {
    // Refuses to run this blocking write from inside a suspending transaction. Every trace passed
    // in is inserted in one transaction, and an empty array commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayTrace.insert(trace);
      // This must stay after the insert: if insert throws, this line is skipped and endTransaction
      // rolls back every row of this call.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is never left open on the
      // connection.
      __db.endTransaction();
    }
  }

  @Override
  public PlayTrace findByVoiceId(final long userId, final long voiceId) {
    // Picks the newest trace for one user and voice by createDate. With two matches created at 100
    // and 200, the row created at 200 is returned. SQLite sorts NULL below every value, so a row
    // with a NULL createDate comes last under DESC.
    final String _sql = "SELECT * FROM playtrace WHERE userId = ? AND voiceId = ? order by createDate desc LIMIT 1";
    // Takes a pooled query sized for two arguments; the finally block has to release it so it goes
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Indexes are 1-based and follow the order of the ? marks: userId first, voiceId second.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, voiceId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final PlayTrace _result;
      // LIMIT 1 allows at most one row, and moveToFirst returns false on an empty result, which
      // makes the method return null.
      if (_cursor.moveToFirst()) {
        _result = new PlayTrace();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final long _tmpTraceId;
        _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
        _result.traceId = _tmpTraceId;
        final long _tmpVoiceId;
        _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.voiceId = _tmpVoiceId;
        final Long _tmpAlbumId;
        // isNull is checked first because the result of getLong on a NULL column is
        // implementation-defined and cannot express an absent album.
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        }
        _result.albumId = _tmpAlbumId;
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.sourceType = _tmpSourceType;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.userId = _tmpUserId;
        final Long _tmp;
        // A NULL timestamp reaches the converter as null rather than as 0.
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp_1);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        // position is read as a long and sourceType as an int, matching the field types bound by
        // the adapters.
        _result.position = _tmpPosition;
        final boolean _tmpUpdated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdated);
        // Any non-zero stored value reads as true, not only 1.
        _tmpUpdated = _tmp_2 != 0;
        _result.updated = _tmpUpdated;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws, so neither
      // one leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlayTrace findLog(final long traceId) {
    // Returns the trace with this traceId that has the largest updateDate, or null when no row has
    // that traceId. It orders by updateDate, unlike the createDate-based finders.
    final String _sql = "SELECT * FROM playtrace WHERE traceId = ? order by updateDate desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, traceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final PlayTrace _result;
      // Row mapping is identical to findByVoiceId.
      if (_cursor.moveToFirst()) {
        _result = new PlayTrace();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final long _tmpTraceId;
        _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
        _result.traceId = _tmpTraceId;
        final long _tmpVoiceId;
        _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.voiceId = _tmpVoiceId;
        final Long _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        }
        _result.albumId = _tmpAlbumId;
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.sourceType = _tmpSourceType;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.userId = _tmpUserId;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp_1);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final boolean _tmpUpdated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_2 != 0;
        _result.updated = _tmpUpdated;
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
  public PlayTrace findRecentOne() {
    // Newest trace by createDate across all users; returns null on an empty table.
    final String _sql = "SELECT * FROM playtrace order by createDate desc LIMIT 1";
    // There are no arguments, so the pooled query is acquired with zero slots and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final PlayTrace _result;
      if (_cursor.moveToFirst()) {
        _result = new PlayTrace();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final long _tmpTraceId;
        _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
        _result.traceId = _tmpTraceId;
        final long _tmpVoiceId;
        _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.voiceId = _tmpVoiceId;
        final Long _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        }
        _result.albumId = _tmpAlbumId;
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.sourceType = _tmpSourceType;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.userId = _tmpUserId;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp_1);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final boolean _tmpUpdated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_2 != 0;
        _result.updated = _tmpUpdated;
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
  public PlayTrace findRecentOne(final long userId) {
    // Same as the overload above but limited to one user; a user with no traces gets null.
    final String _sql = "SELECT * FROM playtrace WHERE userId = ? order by createDate desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final PlayTrace _result;
      if (_cursor.moveToFirst()) {
        _result = new PlayTrace();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final long _tmpTraceId;
        _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
        _result.traceId = _tmpTraceId;
        final long _tmpVoiceId;
        _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.voiceId = _tmpVoiceId;
        final Long _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        }
        _result.albumId = _tmpAlbumId;
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.sourceType = _tmpSourceType;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.userId = _tmpUserId;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp_1);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final boolean _tmpUpdated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_2 != 0;
        _result.updated = _tmpUpdated;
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
  public PlayTrace findRecentVoice(final long userId) {
    // Like findRecentOne(userId), but rows whose sourceType is 5 are skipped. For example, rows
    // created at 300 with sourceType 5 and at 200 with sourceType 1 yield the row created at 200.
    final String _sql = "SELECT * FROM playtrace WHERE userId = ? AND sourceType <> 5 order by createDate desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final PlayTrace _result;
      if (_cursor.moveToFirst()) {
        _result = new PlayTrace();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final long _tmpTraceId;
        _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
        _result.traceId = _tmpTraceId;
        final long _tmpVoiceId;
        _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.voiceId = _tmpVoiceId;
        final Long _tmpAlbumId;
        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
          _tmpAlbumId = null;
        } else {
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        }
        _result.albumId = _tmpAlbumId;
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.sourceType = _tmpSourceType;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.userId = _tmpUserId;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _result.createDate = Converters.fromTimestamp(_tmp_1);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final boolean _tmpUpdated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_2 != 0;
        _result.updated = _tmpUpdated;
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
  public List<Long> recent(final int limit) {
    // Returns up to limit voiceIds across all users, newest createDate first, skipping sourceType
    // 5. With limit 3 and five qualifying rows, the three newest voiceIds come back. A limit of 0
    // gives an empty list, and SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT voiceId FROM playtrace WHERE sourceType <> 5 order by createDate desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list to the exact number of rows.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // voiceId is the only selected column, so it sits at index 0. A NULL value becomes a null
        // element rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PlayTrace>> findLogs(final boolean updated) {
    // Observable list of the traces whose updated flag equals the argument, newest updateDate
    // first. It emits an empty list when none match.
    final String _sql = "SELECT * FROM playtrace WHERE updated = ? order by updateDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0, matching how the adapters store it, so the equality test
    // finds the rows. A stored value other than 0 or 1 would match neither argument.
    final int _tmp = updated ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The invalidation tracker runs call() again whenever the playtrace table is invalidated, and
    // the LiveData emits each fresh result. The false argument means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"playtrace"}, false, new Callable<List<PlayTrace>>() {
      @Override
      public List<PlayTrace> call() throws Exception {
        // The same bound statement is reused on every re-run, which is why call() closes only the
        // cursor and does not release the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // A new list and new PlayTrace objects are built on every run, so earlier emissions are
          // never changed in place.
          final List<PlayTrace> _result = new ArrayList<PlayTrace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlayTrace _item;
            _item = new PlayTrace();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final long _tmpTraceId;
            _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
            _item.traceId = _tmpTraceId;
            final long _tmpVoiceId;
            _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
            _item.voiceId = _tmpVoiceId;
            final Long _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
            }
            _item.albumId = _tmpAlbumId;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _item.sourceType = _tmpSourceType;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.userId = _tmpUserId;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _item.updateDate = Converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _item.createDate = Converters.fromTimestamp(_tmp_2);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            _item.position = _tmpPosition;
            final boolean _tmpUpdated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _tmp_3 != 0;
            _item.updated = _tmpUpdated;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only when this callable is finalized, because call() may run
        // many times while the LiveData lives.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PlayTrace> lastOne() {
    // Observable newest trace across all users by createDate. It emits null while the table is
    // empty and a fresh value after each change to playtrace.
    final String _sql = "SELECT * FROM playtrace order by createDate desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"playtrace"}, false, new Callable<PlayTrace>() {
      @Override
      public PlayTrace call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final PlayTrace _result;
          if (_cursor.moveToFirst()) {
            _result = new PlayTrace();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final long _tmpTraceId;
            _tmpTraceId = _cursor.getLong(_cursorIndexOfTraceId);
            _result.traceId = _tmpTraceId;
            final long _tmpVoiceId;
            _tmpVoiceId = _cursor.getLong(_cursorIndexOfVoiceId);
            _result.voiceId = _tmpVoiceId;
            final Long _tmpAlbumId;
            if (_cursor.isNull(_cursorIndexOfAlbumId)) {
              _tmpAlbumId = null;
            } else {
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
            }
            _result.albumId = _tmpAlbumId;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _result.sourceType = _tmpSourceType;
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.userId = _tmpUserId;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _result.updateDate = Converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _result.createDate = Converters.fromTimestamp(_tmp_1);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            _result.position = _tmpPosition;
            final boolean _tmpUpdated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _tmp_2 != 0;
            _result.updated = _tmpUpdated;
          } else {
            // An empty table yields a null emission rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only on finalization, for the same reason as in findLogs.
        _statement.release();
      }
    });
  }

  @Override
  public void updateAll(final PlayTrace... traces) {
    // Updates each trace by its id inside one transaction. If any row aborts, the exception skips
    // the success mark and every update of this call is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once for each element with the bind shown in the constructor;
      // the count of affected rows it returns is ignored.
      __updateAdapterOfPlayTrace.handleMultiple(traces);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths; it commits only when the line above was reached.
      __db.endTransaction();
    }
  }
}
