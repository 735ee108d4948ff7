/*
 * Implements SettingDao on the database held in __db, turning each Setting into one row of the
 * Setting table and back. Writes reuse two adapter subclasses built once in the constructor: each
 * supplies its SQL and binds the fields in column order. Each write runs inside a transaction that
 * is marked successful only after the adapter returns. Reads build a SELECT on each call and copy
 * the first cursor row into a new Setting, or yield null. Three reads return LiveData that re-runs
 * its Callable when the setting table changes, while findDataByUserId queries once and returns
 * directly. Dates pass through Converters as long timestamps, with null kept as SQL NULL.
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
import m.x.a.f;
import m.x.a.g.e_2;

public final class SettingDao_Impl implements SettingDao {
  private final i __db;

  private final c<Setting> __insertionAdapterOfSetting;

  private final b<Setting> __updateAdapterOfSetting;

  public SettingDao_Impl(final i __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new c<Setting>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Setting whose id was never set gets its
        // key from the database when id is an integer primary key. Any other id is inserted as
        // given, and OR ABORT makes a duplicate id fail the statement instead of replacing the
        // row.
        return "INSERT OR ABORT INTO `Setting` (`id`,`homeCoverIndex`,`userId`,`menuId`,`updateDate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f stmt, Setting value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.homeCoverIndex);
        ((e_2) stmt).a.bindLong(3, value.userId);
        ((e_2) stmt).a.bindLong(4, value.menuId);
        // When Converters yields null for a missing date, the column is bound to SQL NULL rather
        // than a number, so an absent updateDate stays distinct from a timestamp of 0.
        final Long _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp);
        }
      }
    };
    this.__updateAdapterOfSetting = new b<Setting>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice from value.id, once to rewrite the column and once, as parameter
        // 6, to pick the row, so the key itself never changes. A Setting whose id matches no row
        // updates nothing.
        return "UPDATE OR ABORT `Setting` SET `id` = ?,`homeCoverIndex` = ?,`userId` = ?,`menuId` = ?,`updateDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f stmt, Setting value) {
        ((e_2) stmt).a.bindLong(1, value.id);
        ((e_2) stmt).a.bindLong(2, value.homeCoverIndex);
        ((e_2) stmt).a.bindLong(3, value.userId);
        ((e_2) stmt).a.bindLong(4, value.menuId);
        final Long _tmp = Converters.dateToTimestamp(value.updateDate);
        if (_tmp == null) {
          ((e_2) stmt).a.bindNull(5);
        } else {
          ((e_2) stmt).a.bindLong(5, _tmp);
        }
        ((e_2) stmt).a.bindLong(6, value.id);
      }
    };
  }

  @Override
  public void insertAll(final Setting... settings) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and the finally ends the
    // transaction without it. With OR ABORT, a conflict on settings[1] therefore also drops
    // settings[0] from the same call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Setting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-only-on-success pattern as insertAll, applied to the single row matched by
      // setting.id.
      __updateAdapterOfSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Setting> findByUserId(final long userId) {
    // LIMIT 1 returns at most one row even if a user has several; the one with the highest id is
    // taken.
    final k _statement = k.v("SELECT * FROM setting WHERE userId = ? ORDER BY id DESC LIMIT 1", 1);
    // Index 1 fills the only placeholder in the query, the userId.
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    // Changes to the setting table re-run call. The same _statement serves every run, so call's
    // finally leaves it alone and only finalize hands it to N.
    return __db.getInvalidationTracker().createLiveData(new String[]{"setting"}, false, new Callable<Setting>() {
      @Override
      public void finalize() {
        _statement.N();
      }

      @Override
      public Setting call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          // Columns are looked up by name and throw if absent, so the SELECT * result must keep
          // all five columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHomeCoverIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCoverIndex");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final Setting _result;
          // moveToFirst is false for a user with no setting row, so the LiveData carries null
          // rather than an exception.
          if(_cursor.moveToFirst()) {
            _result = new Setting();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.homeCoverIndex = _cursor.getLong(_cursorIndexOfHomeCoverIndex);
            _result.userId = _cursor.getLong(_cursorIndexOfUserId);
            _result.menuId = _cursor.getLong(_cursorIndexOfMenuId);
            final Long _tmp;
            // isNull is checked first because getLong returns a primitive and cannot report NULL.
            // A missing date therefore reaches Converters.fromTimestamp as null.
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _result.updateDate = Converters.fromTimestamp(_tmp);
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

  @Override
  public Setting findDataByUserId(final long userId) {
    // Same query as findByUserId, but run once on the caller's thread, which receives the Setting
    // or null directly.
    final k _statement = k.v("SELECT * FROM setting WHERE userId = ? ORDER BY id DESC LIMIT 1", 1);
    int _argIndex = 1;
    _statement.G(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHomeCoverIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCoverIndex");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final Setting _result;
      if(_cursor.moveToFirst()) {
        _result = new Setting();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.homeCoverIndex = _cursor.getLong(_cursorIndexOfHomeCoverIndex);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        _result.menuId = _cursor.getLong(_cursorIndexOfMenuId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
        }
        _result.updateDate = Converters.fromTimestamp(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement serves only this one query, so it is finished here along with the cursor,
      // unlike in the LiveData reads.
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public LiveData<Setting> findLatest() {
    // Not filtered by user, so this returns the latest setting across all users. SQLite sorts NULL
    // below every value, so DESC puts rows without updateDate last, and such a row is returned
    // only when no row has a date.
    final k _statement = k.v("SELECT * FROM setting order by updateDate desc LIMIT 1", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"setting"}, false, new Callable<Setting>() {
      @Override
      public void finalize() {
        _statement.N();
      }

      @Override
      public Setting call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHomeCoverIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeCoverIndex");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
          final Setting _result;
          if(_cursor.moveToFirst()) {
            _result = new Setting();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.homeCoverIndex = _cursor.getLong(_cursorIndexOfHomeCoverIndex);
            _result.userId = _cursor.getLong(_cursorIndexOfUserId);
            _result.menuId = _cursor.getLong(_cursorIndexOfMenuId);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateDate);
            }
            _result.updateDate = Converters.fromTimestamp(_tmp);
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

  @Override
  public LiveData<Long> getSize() {
    // count(*) yields one row even for an empty table, so an empty table produces 0L rather than
    // null.
    final k _statement = k.v("SELECT count(*) FROM setting", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"setting"}, false, new Callable<Long>() {
      @Override
      public void finalize() {
        _statement.N();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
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
