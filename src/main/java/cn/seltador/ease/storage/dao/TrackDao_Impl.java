/*
 * Stores, lists and clears MusicPlaybackTrack rows, mapping track fields to the columns id, mId,
 * mSourceId, mSourceType, mSourcePosition and mTagCode. The constructor builds an insert adapter
 * and a delete statement once, and every call reuses them. insertAll and deleteAll wrap these in
 * beginTransaction and endTransaction. getTracks returns a LiveData whose callable reruns one
 * shared SELECT statement.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m.v.c;
import m.v.i;
import m.v.k;
import m.v.n_2;
import m.v.q.b;
import m.x.a.f;
import m.x.a.g.e_2;

public final class TrackDao_Impl implements TrackDao {
  private final i db;

  private final c<MusicPlaybackTrack> insertionAdapterOfMusicPlaybackTrack;

  private final n_2 deleteAllStatement;

  public TrackDao_Impl(i __db) {
    this.db = __db;
    // Reused for every insertAll; the bind order in this adapter must match the column order in
    // the INSERT.
    this.insertionAdapterOfMusicPlaybackTrack = new c<MusicPlaybackTrack>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a trackId of 0 into NULL, and OR REPLACE makes a row that conflicts
        // with an existing key overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `MusicPlaybackTrack` (`id`,`mId`,`mSourceId`,`mSourceType`,`mSourcePosition`,`mTagCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f stmt, MusicPlaybackTrack value) {
        final e_2 program = (e_2) stmt;
        // Bind positions are 1-based and follow the column list: 1 trackId, 2 contentId, 3
        // collectionId, 4 idType as an int from Converters, 5 position, 6 trackName.
        program.a.bindLong(1, value.trackId);
        program.a.bindLong(2, value.contentId);
        program.a.bindLong(3, value.collectionId);
        final int _tmp;
        _tmp = Converters.idTypeToInt(value.idType);
        program.a.bindLong(4, _tmp);
        program.a.bindLong(5, value.position);
        // A null trackName is bound as SQL NULL explicitly instead of being passed to bindString.
        if (value.trackName == null) {
          program.a.bindNull(6);
        } else {
          program.a.bindString(6, value.trackName);
        }
      }
    };
    this.deleteAllStatement = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MusicPlaybackTrack";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final MusicPlaybackTrack... musicPlaybackTracks) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All tracks in one call are inserted inside one transaction, so a failure partway through
      // skips setTransactionSuccessful before endTransaction runs.
      insertionAdapterOfMusicPlaybackTrack.insert(musicPlaybackTracks);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it stays held for the whole delete, even if the delete throws.
    final f _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      ((m.x.a.g.f) _stmt).p();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MusicPlaybackTrack>> getTracks() {
    final String _sql = "SELECT * FROM MusicPlaybackTrack";
    // _statement is created once here and shared by every run of the callable below.
    final k _statement = k.v(_sql, 0);
    // The String array names MusicPlaybackTrack as the table this result depends on; the callable
    // opens its own transaction each time it runs.
    return db.getInvalidationTracker().createLiveData(new String[] {"MusicPlaybackTrack"}, true, new Callable<List<MusicPlaybackTrack>>() {
      @Override
      public List<MusicPlaybackTrack> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = b.b(db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            final int _cursorIndexOfMSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mSourceId");
            final int _cursorIndexOfMSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "mSourceType");
            final int _cursorIndexOfMSourcePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "mSourcePosition");
            final int _cursorIndexOfMTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mTagCode");
            final List<MusicPlaybackTrack> _result = new ArrayList<MusicPlaybackTrack>(_cursor.getCount());
            // Unlike the joined read in TrackAndVoiceDao_Impl, every row becomes a
            // MusicPlaybackTrack here, with no all-NULL check.
            while(_cursor.moveToNext()) {
              final MusicPlaybackTrack _item;
              _item = new MusicPlaybackTrack();
              _item.trackId = _cursor.getLong(_cursorIndexOfId);
              _item.contentId = _cursor.getLong(_cursorIndexOfMId);
              _item.collectionId = _cursor.getLong(_cursorIndexOfMSourceId);
              _item.idType = Converters.intToIdType(_cursor.getInt(_cursorIndexOfMSourceType));
              _item.position = _cursor.getLong(_cursorIndexOfMSourcePosition);
              _item.trackName = _cursor.getString(_cursorIndexOfMTagCode);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.N();
      }
    });
  }
}
