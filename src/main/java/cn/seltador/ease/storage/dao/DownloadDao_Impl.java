/*
 * Stores and reads Download rows in SQLite. The constructor builds one statement holder per kind
 * of write: insert, delete by entity, update, delete by id and delete by ambianceId. Each write
 * method runs its holder inside a beginTransaction, setTransactionSuccessful, endTransaction
 * block, so a throw rolls the work back. The read methods build their query on each call, walk the
 * returned Cursor using column indices looked up by name, and turn stored integers back into
 * booleans. getSize instead hands a Callable to the invalidation tracker together with the
 * download table name, so the count can be recomputed when that table changes.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.v.n_2;
import m.x.a.f;
import m.x.a.g.e_2;

@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Every adapter and statement holder below is built on this instance, and every transaction call
   * in this class goes through it.
   */
  private final i __db;

  /**
   * Writes all eleven columns and is used only by insertAll.
   */
  private final c<Download> __insertionAdapterOfDownload;

  /**
   * Binds only the id, so delete(Download) removes the row by id whatever the entity's other
   * fields hold.
   */
  private final b<Download> __deletionAdapterOfDownload;

  /**
   * Rewrites every column of the row whose id matches, and is used only by update.
   */
  private final b<Download> __updateAdapterOfDownload;

  /**
   * Reused by each deleteById call: the statement is taken with acquire() and handed back with
   * release().
   */
  private final n_2 __preparedStmtOfDeleteById;

  /**
   * The SQL has no userId filter, so this deletes the rows with the given ambianceId for every
   * user.
   */
  private final n_2 __preparedStmtOfDeleteByAmbianceId;

  public DownloadDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownload = new c<Download>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Download whose id is still the default 0
        // is inserted without an explicit id value. OR ABORT makes a constraint conflict throw,
        // and insertAll turns that throw into a rollback of the whole batch.
        return "INSERT OR ABORT INTO `Download` (`id`,`voiceId`,`ambianceId`,`voice`,`fgVoice`,`bgVoice`,`audio`,`video`,`image`,`userId`,`received`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 11 follow the column order in createQuery, so reordering one side without
      // the other stores values in the wrong columns.
      @Override
      public void bind(f stmt, Download value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.ambianceId);
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read methods take any nonzero value as true.
        _tmp = value.voice ? 1 : 0;
        ((e_2) stmt).a.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.fgVoice ? 1 : 0;
        ((e_2) stmt).a.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.bgVoice ? 1 : 0;
        ((e_2) stmt).a.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.audio ? 1 : 0;
        ((e_2) stmt).a.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.video ? 1 : 0;
        ((e_2) stmt).a.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.image ? 1 : 0;
        ((e_2) stmt).a.bindLong(9, _tmp_5);
        ((e_2) stmt).a.bindLong(10, value.userId);
        final int _tmp_6;
        _tmp_6 = value.received ? 1 : 0;
        ((e_2) stmt).a.bindLong(11, _tmp_6);
      }
    };
    this.__deletionAdapterOfDownload = new b<Download>(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so `Download` here and download in the queries below
        // name the same table.
        return "DELETE FROM `Download` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, Download value) {
        ((e_2) stmt).a.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDownload = new b<Download>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, both times bound to value.id: position 1 sets it and position 12
        // selects the row, so the row keeps its id. If no row has that id, the statement changes
        // nothing and does not throw.
        return "UPDATE OR ABORT `Download` SET `id` = ?,`voiceId` = ?,`ambianceId` = ?,`voice` = ?,`fgVoice` = ?,`bgVoice` = ?,`audio` = ?,`video` = ?,`image` = ?,`userId` = ?,`received` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, Download value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.voiceId);
        ((e_2) stmt).a.bindLong(3, value.ambianceId);
        final int _tmp;
        _tmp = value.voice ? 1 : 0;
        ((e_2) stmt).a.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.fgVoice ? 1 : 0;
        ((e_2) stmt).a.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.bgVoice ? 1 : 0;
        ((e_2) stmt).a.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.audio ? 1 : 0;
        ((e_2) stmt).a.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.video ? 1 : 0;
        ((e_2) stmt).a.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.image ? 1 : 0;
        ((e_2) stmt).a.bindLong(9, _tmp_5);
        ((e_2) stmt).a.bindLong(10, value.userId);
        final int _tmp_6;
        _tmp_6 = value.received ? 1 : 0;
        ((e_2) stmt).a.bindLong(11, _tmp_6);
        ((e_2) stmt).a.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAmbianceId = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download WHERE ambianceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Download... downloadItems) {
    // All batch items share one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally also rolls back the items inserted before it. For
    // example, inserting three items where the second conflicts leaves none of them stored.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownload.insert(downloadItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Download downloadItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound, so deleting an entity whose id matches no row removes nothing and
      // raises no error.
      __deletionAdapterOfDownload.handle(downloadItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Download downloadItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownload.handle(downloadItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. release() sits in finally
    // after endTransaction, so the holder gets its statement back even when execution throws.
    final f _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    ((e_2) _stmt).a.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      ((m.x.a.g.f) _stmt).p();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByAmbianceId(final int ambianceId) {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfDeleteByAmbianceId.acquire();
    int _argIndex = 1;
    ((e_2) _stmt).a.bindLong(_argIndex, ambianceId);
    __db.beginTransaction();
    try {
      ((m.x.a.g.f) _stmt).p();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAmbianceId.release(_stmt);
    }
  }

  @Override
  public List<Download> getAll(final long userId) {
    // userId is the only filter, so rows of other users never appear. An empty match gives an
    // empty list, never null.
    final String _sql = "SELECT * FROM download WHERE userId = ?";
    // The count 1 matches the single ? in _sql. Any added placeholder needs its count and bound
    // position changed here as well.
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      // Indices are resolved once by column name, so the column order of SELECT * does not matter.
      // A missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAmbianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ambianceId");
      final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
      final int _cursorIndexOfFgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoice");
      final int _cursorIndexOfBgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoice");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      // The list is sized from getCount, so it does not regrow while rows are added.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Download _item;
        _item = new Download();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.ambianceId = _cursor.getLong(_cursorIndexOfAmbianceId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVoice);
        _item.voice = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgVoice);
        _item.fgVoice = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBgVoice);
        _item.bgVoice = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAudio);
        _item.audio = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVideo);
        _item.video = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfImage);
        _item.image = _tmp_5 != 0;
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceived);
        _item.received = _tmp_6 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor in finally releases it even when the index lookup or the row mapping
      // throws.
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public Download findByVoiceId(final long voiceId, final long userId) {
    // userId is bound first and voiceId second to follow the placeholder order in the SQL, which
    // is the reverse of the method's parameter order.
    final String _sql = "SELECT * FROM download WHERE userId = ? AND voiceId = ? LIMIT 1";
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
      final int _cursorIndexOfAmbianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ambianceId");
      final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
      final int _cursorIndexOfFgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoice");
      final int _cursorIndexOfBgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoice");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final Download _result;
      // LIMIT 1 together with moveToFirst maps at most one row. With no match the method returns
      // null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new Download();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.ambianceId = _cursor.getLong(_cursorIndexOfAmbianceId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVoice);
        _result.voice = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgVoice);
        _result.fgVoice = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBgVoice);
        _result.bgVoice = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAudio);
        _result.audio = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVideo);
        _result.video = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfImage);
        _result.image = _tmp_5 != 0;
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceived);
        _result.received = _tmp_6 != 0;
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
  public LiveData<Long> getSize() {
    // count(*) always yields exactly one non-null row holding the number of rows for all users
    // together; for example, 3 stored downloads give 3.
    final String _sql = "SELECT count(*) FROM download";
    final k _statement = k.v(_sql, 0);
    // The statement built above is reused by every run of call(), so call() closes only its cursor
    // and leaves the statement alone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"download"},false,new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // The null branches follow the nullable Long return type; for count(*), neither the
            // empty-cursor branch nor the NULL branch is reached.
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

      // Because the statement is shared by every recomputation, its N() call is tied to finalize
      // of the Callable rather than to each query.
      @Override
      public void finalize() {
        _statement.N();
      }
    });
  }

  @Override
  public Download findByAmbianceId(final long ambianceId, final long userId) {
    final String _sql = "SELECT * FROM download WHERE userId = ? AND ambianceId = ? LIMIT 1";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    // Same binding order as findByVoiceId: userId goes to position 1 and ambianceId to position 2,
    // reversed from the method parameters.
    _statement.G(_argIndex, userId);
    _argIndex = 2;
    _statement.G(_argIndex, ambianceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
      final int _cursorIndexOfAmbianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ambianceId");
      final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
      final int _cursorIndexOfFgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoice");
      final int _cursorIndexOfBgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoice");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final Download _result;
      // Returns null when this user has no download for the ambiance. With several matches, LIMIT
      // 1 takes one row, and no ORDER BY fixes which one.
      if(_cursor.moveToFirst()) {
        _result = new Download();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
        _result.ambianceId = _cursor.getLong(_cursorIndexOfAmbianceId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVoice);
        _result.voice = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgVoice);
        _result.fgVoice = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBgVoice);
        _result.bgVoice = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAudio);
        _result.audio = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVideo);
        _result.video = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfImage);
        _result.image = _tmp_5 != 0;
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceived);
        _result.received = _tmp_6 != 0;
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
