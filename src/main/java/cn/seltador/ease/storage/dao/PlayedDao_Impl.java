/*
 * Implements PlayedDao against the Played table through the shared __db. Writes go through two
 * statement holders built once in the constructor, one inserting and one updating by id, and each
 * write call runs in a transaction that is ended in finally. Single-row and count reads run at
 * once on the calling thread, and list reads return a list that is empty when nothing matches. The
 * LiveData methods only prepare the query up front and run it later inside a Callable, again after
 * changes to the played table. Every path converts updateDate between a stored number and Date
 * through Converters.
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

public final class PlayedDao_Impl implements PlayedDao {
  private final i __db;

  /**
   * Insert holder: its SQL names all six columns, and bind fills placeholders 1 to 6 in that same
   * order.
   */
  private final c<Played> __insertionAdapterOfPlayed;

  /**
   * Update holder keyed by id; every column, id included, is overwritten from the object.
   */
  private final b<Played> __updateAdapterOfPlayed;

  public PlayedDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayed = new c<Played>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0, which is what a Played from either constructor
        // starts with, so such a record is not stored under the literal key 0. A nonzero id that
        // clashes with an existing row makes OR ABORT throw; for example, inserting id 0 adds a
        // row, while inserting id 12 when row 12 exists fails.
        return "INSERT OR ABORT INTO `Played` (`id`,`voiceId`,`albumId`,`userId`,`updateDate`,`position`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, Played value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.albumId);
        ((e_2) stmt).a.bindLong(4, value.userId);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updateDate);
        // When Converters yields no timestamp, column 5 gets SQL NULL; otherwise the Long is
        // bound, so updateDate is stored as a number.
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp);
        }
        ((e_2) stmt).a.bindLong(6, value.position);
      }
    };
    this.__updateAdapterOfPlayed = new b<Played>(__db) {
      @Override
      public String createQuery() {
        // A Played with id 12 and position 3000 rewrites all six columns of row 12; if no row 12
        // exists, no row is changed.
        return "UPDATE OR ABORT `Played` SET `id` = ?,`voiceId` = ?,`albumId` = ?,`userId` = ?,`updateDate` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, Played value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.albumId);
        ((e_2) stmt).a.bindLong(4, value.userId);
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp);
        }
        ((e_2) stmt).a.bindLong(6, value.position);
        ((e_2) stmt).a.bindLong(7, value.id);
      }
    };
  }

  @Override
  public void insertAll(final Played... played) {
    __db.assertNotSuspendingTransaction();
    // The whole varargs array is written in one transaction; if one insert aborts, the exception
    // passes through finally without setTransactionSuccessful, so the batch is not marked
    // successful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayed.insert(played);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Played... plays) {
    __db.assertNotSuspendingTransaction();
    // As in insertAll, all records are written in one transaction; each record reaches its row
    // only through its id.
    __db.beginTransaction();
    try {
      __updateAdapterOfPlayed.handleMultiple(plays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Played findRecentOne(long userId) {
    // Newest updateDate comes first and only the top row is kept; SQLite sorts NULL as the
    // smallest value, so an undated row is picked only when the user has no dated row. SQLite
    // matches table names regardless of case, so played names the Played table.
    final String _sql = "SELECT * FROM played WHERE userId = ? order by updateDate desc LIMIT 1";
    final k _statement = k.v(_sql, 1);
    // Index 1 is the single ? in the query, the userId filter.
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per call; a missing column throws rather than
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final Played _result;
      // moveToFirst is false on an empty result, so the method returns null when the user has no
      // record.
      if(_cursor.moveToFirst()) {
        _result = new Played();
        // Played.id is an int field, so id is read with getInt, while the other ids and position
        // are read as long.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Date _tmpUpdateDate;
        final Long _tmp;
        // isNull is checked first so that a NULL updateDate reaches Converters as null rather than
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = Converters.fromTimestamp(_tmp);
        _result.updateDate = _tmpUpdateDate;
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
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
  public List<Played> findByAlbumId(long albumId, long userId) {
    final String _sql = "SELECT * FROM played WHERE userId = ? AND albumId = ?";
    final k _statement = k.v(_sql, 2);
    // The first ? is userId and the second albumId, so indexes 1 and 2 follow the WHERE clause,
    // not the parameter order (albumId, userId).
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, albumId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Sized to the row count; no match gives an empty list, not null.
      final List<Played> _result = new ArrayList<Played>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Played _item;
        _item = new Played();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Date _tmpUpdateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = Converters.fromTimestamp(_tmp);
        _item.updateDate = _tmpUpdateDate;
        _item.position = _cursor.getLong(_cursorIndexOfPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public LiveData<List<Played>> findLiveByAlbumId(long albumId, long userId) {
    // Same query as findByAlbumId, but nothing runs here: the statement is prepared now and read
    // only when the LiveData computes its value.
    final String _sql = "SELECT * FROM played WHERE userId = ? AND albumId = ?";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, albumId);
    // The array lists played as the table whose changes rerun call(); the false argument marks the
    // query as not run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"played"}, false, new Callable<List<Played>>() {
      @Override
      public List<Played> call() throws Exception {
        // The cursor is closed after each run, but _statement is kept for later reruns and is
        // touched again only in finalize below.
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<Played> _result = new ArrayList<Played>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Played _item;
            _item = new Played();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
            _item.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
            final Date _tmpUpdateDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _tmpUpdateDate = Converters.fromTimestamp(_tmp);
            _item.updateDate = _tmpUpdateDate;
            _item.position = _cursor.getLong(_cursorIndexOfPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the Callable is garbage-collected, after which no rerun can need
      // _statement.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  @Override
  public LiveData<List<Long>> findVoiceIdByAlbumId(long albumId, long userId) {
    // Only voiceId is selected, so it is read from column 0 without a name lookup.
    final String _sql = "SELECT voiceId FROM played WHERE userId = ? AND albumId = ?";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, albumId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"played"}, false, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // A NULL voiceId becomes a null element rather than 0, so callers that unbox the list
            // must allow for null.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  @Override
  public Played findByVoiceId(long voiceId, long userId) {
    // Matches the voice across all of the user's albums; if several rows match, LIMIT 1 without
    // ORDER BY keeps whichever row SQLite returns first.
    final String _sql = "SELECT * FROM played WHERE userId = ? And voiceId = ? LIMIT 1";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, voiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final Played _result;
      // No matching row gives null.
      if(_cursor.moveToFirst()) {
        _result = new Played();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Date _tmpUpdateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = Converters.fromTimestamp(_tmp);
        _result.updateDate = _tmpUpdateDate;
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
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
  public Played findByVoiceId(long voiceId, long albumId, long userId) {
    // albumId is added so that the same voice in different albums is told apart; the indexes below
    // follow the placeholder order userId, albumId, voiceId.
    final String _sql = "SELECT * FROM played WHERE userId = ? AND albumId = ? And voiceId = ? LIMIT 1";
    final k _statement = k.v(_sql, 3);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, albumId);
    _argIndex = 3;
    _statement.G(_argIndex, voiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final Played _result;
      if(_cursor.moveToFirst()) {
        _result = new Played();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.albumId = _cursor.getLong(_cursorIndexOfAlbumId);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        final Date _tmpUpdateDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _tmpUpdateDate = Converters.fromTimestamp(_tmp);
        _result.updateDate = _tmpUpdateDate;
        _result.position = _cursor.getLong(_cursorIndexOfPosition);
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
  public Long getSizeByAlbumId(long albumId, long userId) {
    // count(*) always yields exactly one non-NULL row, so this returns 0 rather than null when
    // nothing matches; for example, three rows of user 7 in album 5 give 3.
    final String _sql = "SELECT count(*) FROM played WHERE userId = ? AND albumId = ?";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, albumId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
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
      _statement.N();
    }
  }

  @Override
  public LiveData<Long> getTotalSize() {
    // Counts every row of every user; no placeholders are bound.
    final String _sql = "SELECT count(*) FROM played";
    final k _statement = k.v(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"played"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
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
      protected void finalize() {
        _statement.N();
      }
    });
  }

  @Override
  public LiveData<Long> getTotalSizeInAlbum() {
    // albumId > 0 leaves out rows whose albumId is 0 or negative, and there is no user filter;
    // rows with albumId 0, 5 and 7 give a count of 2.
    final String _sql = "SELECT count(*) FROM played WHERE albumId > 0";
    final k _statement = k.v(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"played"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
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

      // As in the other LiveData queries, _statement outlives every run of call() and is handled
      // only here.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }
}
