/*
 * Maps Ambiance objects to and from rows of the Ambiance table. The constructor builds three
 * statement adapters for insert, delete by id and update by id, each pairing a SQL string with a
 * bind method that fills its placeholders from one Ambiance. insertAll, delete and update run
 * those adapters inside a transaction on the shared __db. getAll, findById and queryById run
 * SELECTs and rebuild Ambiance objects column by column, passing stored strings back through the
 * Converters methods that mirror the ones used when binding and turning the stored integer back
 * into the downloaded flag.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.x.a.f;
import m.x.a.g.e_2;

/**
 * Every read and write goes through the one database object passed to the constructor, and the
 * three adapters are created once here and reused for every later call.
 */
public final class AmbianceDao_Impl implements AmbianceDao {
  private final i __db;

  /**
   * Adapter used by insertAll; its SQL uses INSERT OR ABORT, so a row that breaks a table
   * constraint makes SQLite abort the statement with an error rather than replace or skip the row.
   */
  private final c<Ambiance> __insertionAdapterOfAmbiance;

  /**
   * The delete and update adapters both find their row by id alone, so for delete only the id of
   * the passed Ambiance matters.
   */
  private final b<Ambiance> __deletionAdapterOfAmbiance;

  private final b<Ambiance> __updateAdapterOfAmbiance;

  public AmbianceDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmbiance = new c<Ambiance>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order: position 1 is id, position 4 is offset and
        // position 13 is index, and bind must fill the positions in exactly this order or values
        // land in the wrong columns.
        return "INSERT OR ABORT INTO `Ambiance` (`id`,`audio`,`image`,`offset`,`video`,`midColors`,`footerColors`,`topColors`,`navColors`,`title`,`type`,`downloaded`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all thirteen placeholders from value; a field whose converted or raw string is null
      // is bound as SQL NULL instead of a string, so the row only inserts if the matching column
      // accepts NULL.
      @Override
      public void bind(f stmt, Ambiance value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        final String _tmp;
        // The converted value is held in a local first so a null result can be told apart and
        // bound with bindNull rather than bindString.
        _tmp = Converters.uriToString(value.audio);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(2);
        } else {
          ((e_2) stmt).a.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.uriToString(value.image);
        if (_tmp_1 == null) {
          ((e_2) stmt).a.bindNull(3);
        } else {
          ((e_2) stmt).a.bindString(3, _tmp_1);
        }
        ((e_2) stmt).a.bindDouble(4, value.offset);
        final String _tmp_2;
        _tmp_2 = Converters.uriToString(value.video);
        if (_tmp_2 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindString(5, _tmp_2);
        }
        // The four colour arrays go through intArrayToString and are stored as text in positions 6
        // to 9; the read methods reverse this with intArrayFromString on the same columns.
        final String _tmp_3;
        _tmp_3 = Converters.intArrayToString(value.midColors);
        if (_tmp_3 == null) {
          ((e_2) stmt).a.bindNull(6);
        } else {
          ((e_2) stmt).a.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.intArrayToString(value.footerColors);
        if (_tmp_4 == null) {
          ((e_2) stmt).a.bindNull(7);
        } else {
          ((e_2) stmt).a.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.intArrayToString(value.topColors);
        if (_tmp_5 == null) {
          ((e_2) stmt).a.bindNull(8);
        } else {
          ((e_2) stmt).a.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.intArrayToString(value.navColors);
        if (_tmp_6 == null) {
          ((e_2) stmt).a.bindNull(9);
        } else {
          ((e_2) stmt).a.bindString(9, _tmp_6);
        }
        // title and type are plain strings and are bound without conversion, with null again
        // becoming SQL NULL.
        if (value.title == null) {
          ((e_2) stmt).a.bindNull(10);
        } else {
          ((e_2) stmt).a.bindString(10, value.title);
        }
        if (value.type == null) {
          ((e_2) stmt).a.bindNull(11);
        } else {
          ((e_2) stmt).a.bindString(11, value.type);
        }
        // SQLite has no boolean column type, so downloaded is stored as 1 for true and 0 for
        // false; the read methods treat any nonzero value as true.
        final int _tmp_7;
        _tmp_7 = value.downloaded ? 1 : 0;
        ((e_2) stmt).a.bindLong(12, _tmp_7);
        ((e_2) stmt).a.bindLong(13, value.index);
      }
    };
    // Deletion binds only the id, so deleting an Ambiance whose id matches no row changes nothing
    // and raises no error.
    this.__deletionAdapterOfAmbiance = new b<Ambiance>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Ambiance` WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, Ambiance value) {
        ((e_2) stmt).a.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAmbiance = new b<Ambiance>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column including id, and the fourteenth placeholder in the
        // WHERE clause picks the row; both are bound from value.id, so an update never moves a row
        // to a different id.
        return "UPDATE OR ABORT `Ambiance` SET `id` = ?,`audio` = ?,`image` = ?,`offset` = ?,`video` = ?,`midColors` = ?,`footerColors` = ?,`topColors` = ?,`navColors` = ?,`title` = ?,`type` = ?,`downloaded` = ?,`index` = ? WHERE `id` = ?";
      }

      // Positions 1 to 13 repeat the insert adapter's bindings, so a change to one column's
      // binding must be made in both adapters to keep the INSERT column list and the SET list in
      // step.
      @Override
      public void bind(f stmt, Ambiance value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        final String _tmp;
        _tmp = Converters.uriToString(value.audio);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(2);
        } else {
          ((e_2) stmt).a.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.uriToString(value.image);
        if (_tmp_1 == null) {
          ((e_2) stmt).a.bindNull(3);
        } else {
          ((e_2) stmt).a.bindString(3, _tmp_1);
        }
        ((e_2) stmt).a.bindDouble(4, value.offset);
        final String _tmp_2;
        _tmp_2 = Converters.uriToString(value.video);
        if (_tmp_2 == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.intArrayToString(value.midColors);
        if (_tmp_3 == null) {
          ((e_2) stmt).a.bindNull(6);
        } else {
          ((e_2) stmt).a.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.intArrayToString(value.footerColors);
        if (_tmp_4 == null) {
          ((e_2) stmt).a.bindNull(7);
        } else {
          ((e_2) stmt).a.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.intArrayToString(value.topColors);
        if (_tmp_5 == null) {
          ((e_2) stmt).a.bindNull(8);
        } else {
          ((e_2) stmt).a.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.intArrayToString(value.navColors);
        if (_tmp_6 == null) {
          ((e_2) stmt).a.bindNull(9);
        } else {
          ((e_2) stmt).a.bindString(9, _tmp_6);
        }
        if (value.title == null) {
          ((e_2) stmt).a.bindNull(10);
        } else {
          ((e_2) stmt).a.bindString(10, value.title);
        }
        if (value.type == null) {
          ((e_2) stmt).a.bindNull(11);
        } else {
          ((e_2) stmt).a.bindString(11, value.type);
        }
        final int _tmp_7;
        _tmp_7 = value.downloaded ? 1 : 0;
        ((e_2) stmt).a.bindLong(12, _tmp_7);
        ((e_2) stmt).a.bindLong(13, value.index);
        ((e_2) stmt).a.bindLong(14, value.id);
      }
    };
  }

  /**
   * Inserts all given rows in one transaction: if any row fails, the exception skips
   * setTransactionSuccessful and endTransaction then rolls back the rows this call already wrote.
   */
  @Override
  public void insertAll(final Ambiance... ambiances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAmbiance.insert(ambiances);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both the success and the
      // exception path; it commits only when setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals ambiance.id inside its own transaction, using the same begin,
   * mark successful, end sequence as insertAll.
   */
  @Override
  public void delete(final Ambiance ambiance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAmbiance.handle(ambiance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose id equals ambiance.id; when no row has that id the
   * table is left unchanged.
   */
  @Override
  public void update(final Ambiance ambiance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAmbiance.handle(ambiance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row, ordered by ascending id, into a new list; an empty table gives an empty list
   * rather than null.
   */
  @Override
  public List<Ambiance> getAll() {
    final String _sql = "SELECT * FROM ambiance order by id asc";
    final k _statement = k.v(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, and getColumnIndexOrThrow
      // throws if a column is missing, so a schema that drops or renames a column fails here
      // instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfMidColors = CursorUtil.getColumnIndexOrThrow(_cursor, "midColors");
      final int _cursorIndexOfFooterColors = CursorUtil.getColumnIndexOrThrow(_cursor, "footerColors");
      final int _cursorIndexOfTopColors = CursorUtil.getColumnIndexOrThrow(_cursor, "topColors");
      final int _cursorIndexOfNavColors = CursorUtil.getColumnIndexOrThrow(_cursor, "navColors");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // The list is sized to the cursor's row count up front so it does not have to grow while the
      // loop fills it.
      final List<Ambiance> _result = new ArrayList<Ambiance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ambiance _item;
        _item = new Ambiance();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.audio = Converters.fromString(_cursor.getString(_cursorIndexOfAudio));
        _item.image = Converters.fromString(_cursor.getString(_cursorIndexOfImage));
        // offset is bound with bindDouble but read back with getFloat, so after a round trip it
        // keeps only float precision; 0.1, for example, comes back as the float nearest to 0.1.
        _item.offset = _cursor.getFloat(_cursorIndexOfOffset);
        _item.video = Converters.fromString(_cursor.getString(_cursorIndexOfVideo));
        _item.midColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfMidColors));
        _item.footerColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfFooterColors));
        _item.topColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfTopColors));
        _item.navColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfNavColors));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.type = _cursor.getString(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        // Any nonzero stored value reads as true: 1 and 2 both give downloaded = true, and only 0
        // gives false.
        _item.downloaded = _tmp != 0;
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup calls sit in finally so they run even when a column lookup or a conversion
      // throws partway through the loop.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Returns the first row whose id matches, or null when none does; LIMIT 1 lets SQLite stop after
   * the first match.
   */
  @Override
  public Ambiance findById(final long id) {
    final String _sql = "SELECT * FROM ambiance WHERE id = ? LIMIT 1";
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    _statement.G(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfMidColors = CursorUtil.getColumnIndexOrThrow(_cursor, "midColors");
      final int _cursorIndexOfFooterColors = CursorUtil.getColumnIndexOrThrow(_cursor, "footerColors");
      final int _cursorIndexOfTopColors = CursorUtil.getColumnIndexOrThrow(_cursor, "topColors");
      final int _cursorIndexOfNavColors = CursorUtil.getColumnIndexOrThrow(_cursor, "navColors");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final Ambiance _result;
      // moveToFirst returns false on an empty result, which is how an id with no row turns into a
      // null return instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new Ambiance();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.audio = Converters.fromString(_cursor.getString(_cursorIndexOfAudio));
        _result.image = Converters.fromString(_cursor.getString(_cursorIndexOfImage));
        _result.offset = _cursor.getFloat(_cursorIndexOfOffset);
        _result.video = Converters.fromString(_cursor.getString(_cursorIndexOfVideo));
        _result.midColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfMidColors));
        _result.footerColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfFooterColors));
        _result.topColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfTopColors));
        _result.navColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfNavColors));
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.type = _cursor.getString(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
        _result.downloaded = _tmp != 0;
        _result.index = _cursor.getInt(_cursorIndexOfIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Returns a LiveData whose value is computed by call() from one statement bound once with id;
   * the table name handed to createLiveData marks ambiance as the table to watch, so writes to it
   * prompt call() to run again.
   */
  @Override
  public LiveData<Ambiance> queryById(final long id) {
    final String _sql = "SELECT * FROM ambiance WHERE id = ? LIMIT 1";
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    _statement.G(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ambiance"}, false, new Callable<Ambiance>() {
      // The statement outlives any single query because call() may run many times, so the N()
      // cleanup that getAll and findById make after their one read is put off until this Callable
      // is finalized.
      @Override
      public void finalize() {
        _statement.N();
      }

      @Override
      public Ambiance call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes only that cursor,
        // leaving the statement ready for the next run.
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfMidColors = CursorUtil.getColumnIndexOrThrow(_cursor, "midColors");
          final int _cursorIndexOfFooterColors = CursorUtil.getColumnIndexOrThrow(_cursor, "footerColors");
          final int _cursorIndexOfTopColors = CursorUtil.getColumnIndexOrThrow(_cursor, "topColors");
          final int _cursorIndexOfNavColors = CursorUtil.getColumnIndexOrThrow(_cursor, "navColors");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final Ambiance _result;
          // As in findById, no matching row yields null, so observers receive null while the row
          // is absent, including after it is deleted.
          if(_cursor.moveToFirst()) {
            _result = new Ambiance();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.audio = Converters.fromString(_cursor.getString(_cursorIndexOfAudio));
            _result.image = Converters.fromString(_cursor.getString(_cursorIndexOfImage));
            _result.offset = _cursor.getFloat(_cursorIndexOfOffset);
            _result.video = Converters.fromString(_cursor.getString(_cursorIndexOfVideo));
            _result.midColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfMidColors));
            _result.footerColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfFooterColors));
            _result.topColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfTopColors));
            _result.navColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfNavColors));
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.type = _cursor.getString(_cursorIndexOfType);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
            _result.downloaded = _tmp != 0;
            _result.index = _cursor.getInt(_cursorIndexOfIndex);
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
