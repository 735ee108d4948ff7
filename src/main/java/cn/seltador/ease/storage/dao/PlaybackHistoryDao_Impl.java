/*
 * Stores and reads PlaybackHistory rows, each an id and a position. The constructor builds two
 * statement holders once around the shared __db and reuses them: one inserts rows, the other
 * deletes every row. insertAll and deleteAll each run in a __db transaction that is ended in
 * finally, while getAll copies the whole table through a cursor into a new list.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import m.v.c;
import m.v.i;
import m.v.k;
import m.v.n_2;
import m.v.q.b;
import m.x.a.f;
import m.x.a.g.e_2;

public final class PlaybackHistoryDao_Impl implements PlaybackHistoryDao {
  private final i __db;

  private final c<PlaybackHistory> __insertionAdapterOfPlaybackHistory;

  private final n_2 __preparedStmtOfDeleteAll;

  public PlaybackHistoryDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackHistory = new c<PlaybackHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0, so an object whose id was never set is not
        // written under the literal key 0; OR REPLACE overwrites a row whose key already exists
        // instead of failing.
        return "INSERT OR REPLACE INTO `PlaybackHistory` (`id`,`position`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(f stmt, PlaybackHistory value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.position);
      }
    };
    this.__preparedStmtOfDeleteAll = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlaybackHistory";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final PlaybackHistory... his) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns, so a throw leaves through
    // finally with the transaction ended but not marked successful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaybackHistory.insert(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final f _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      ((m.x.a.g.f) _stmt).p();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released inside finally and after endTransaction, so it is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PlaybackHistory> getAll() {
    final String _sql = "SELECT * FROM PlaybackHistory";
    final k _statement = k.v(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Sized to the cursor's row count; an empty table gives an empty list, never null.
      final List<PlaybackHistory> _result = new ArrayList<PlaybackHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaybackHistory _item;
        _item = new PlaybackHistory();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }
}
