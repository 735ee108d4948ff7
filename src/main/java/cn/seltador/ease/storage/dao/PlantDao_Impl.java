/*
 * Stores Plant rows in a SQLite `Plant` table and exposes the newest one as LiveData. The
 * constructor builds an insert that replaces conflicting rows and an update keyed on id, each
 * binding createdAt and updateAt as Long timestamps. The two write methods run these inside a
 * transaction on the shared __db. findLatest builds one query statement up front and hands
 * createLiveData a Callable that reruns it and maps at most one row back into a Plant.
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

public final class PlantDao_Impl implements PlantDao {
    private final i __db;

    private final c<Plant> __insertionAdapterOfPlant;

    private final b<Plant> __updateAdapterOfPlant;

    public PlantDao_Impl(final i __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlant = new c<Plant>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns the default id 0 into NULL, so a fresh Plant gets a new rowid
                // under an INTEGER PRIMARY KEY; OR REPLACE means a Plant whose id already exists
                // overwrites that row instead of failing, unlike the Mood insert.
                return "INSERT OR REPLACE INTO `Plant` (`id`,`createdAt`,`updateAt`,`level`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final f statement, final Plant value) {
                ((e_2) statement).a.bindLong(1, value.id);
                // Either timestamp may come back null from the converter and is then bound through
                // bindNull.
                final Long _tmp = Converters.dateToTimestamp(value.createdAt);
                if (_tmp == null) {
                    ((e_2) statement).a.bindNull(2);
                } else {
                    ((e_2) statement).a.bindLong(2, _tmp);
                }
                final Long _tmp_1 = Converters.dateToTimestamp(value.updateAt);
                if (_tmp_1 == null) {
                    ((e_2) statement).a.bindNull(3);
                } else {
                    ((e_2) statement).a.bindLong(3, _tmp_1);
                }
                ((e_2) statement).a.bindLong(4, value.level);
            }
        };
        this.__updateAdapterOfPlant = new b<Plant>(__db) {
            @Override
            public String createQuery() {
                // Five placeholders: 1 to 4 set the columns and 5 is the WHERE id, both from
                // value.id, so a Plant with id 3 updates row 3 and keeps id 3.
                return "UPDATE OR ABORT `Plant` SET `id` = ?,`createdAt` = ?,`updateAt` = ?,`level` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final f statement, final Plant value) {
                ((e_2) statement).a.bindLong(1, value.id);
                final Long _tmp = Converters.dateToTimestamp(value.createdAt);
                if (_tmp == null) {
                    ((e_2) statement).a.bindNull(2);
                } else {
                    ((e_2) statement).a.bindLong(2, _tmp);
                }
                final Long _tmp_1 = Converters.dateToTimestamp(value.updateAt);
                if (_tmp_1 == null) {
                    ((e_2) statement).a.bindNull(3);
                } else {
                    ((e_2) statement).a.bindLong(3, _tmp_1);
                }
                ((e_2) statement).a.bindLong(4, value.level);
                ((e_2) statement).a.bindLong(5, value.id);
            }
        };
    }

    @Override
    public void insertAll(final Plant... plants) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlant.insert(plants);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Plant plant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPlant.handle(plant);
            // Skipped if handle throws; endTransaction in finally still runs.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<Plant> findLatest() {
        // Latest means highest id, not newest createdAt; lower-case `plant` matches `Plant`
        // because SQLite table names ignore case.
        final String _sql = "SELECT * FROM `plant` order by id desc LIMIT 1";
        final k _statement = k.v(_sql, 0);
        // The table array lists plant, the one table the query reads; the Callable below supplies
        // each value.
        return __db.getInvalidationTracker().createLiveData(new String[] {
                "plant"
        }, false, new Callable<Plant>() {
            @Override
            public void finalize() {
                _statement.N();
            }

            @Override
            public Plant call() throws Exception {
                // Runs on each call(); the statement has no placeholders, so nothing is bound
                // first.
                final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAt");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final Plant _result;
                    // Null when the table is empty; otherwise the single row is mapped, with NULL
                    // timestamps checked before getLong and passed to fromTimestamp as null.
                    if (_cursor.moveToFirst()) {
                        _result = new Plant();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        _result.createdAt = Converters.fromTimestamp(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _result.updateAt = Converters.fromTimestamp(_tmp_1);
                        _result.level = _cursor.getInt(_cursorIndexOfLevel);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed on every run, including one that throws while mapping.
                    _cursor.close();
                }
            }
        });
    }
}
