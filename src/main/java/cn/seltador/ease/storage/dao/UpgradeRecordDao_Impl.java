/*
 * Maps UpgradeRecord objects, which carry only an id, to and from the UpgradeRecord table. The
 * constructor builds three adapters that hold SQL and bind the id. insertAll, delete and update
 * each run one adapter between beginTransaction and endTransaction on the shared __db. findById
 * binds the id, reads the first row by column name and closes the cursor in a finally block.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.x.a.f;
import m.x.a.g.e_2;

public final class UpgradeRecordDao_Impl implements UpgradeRecordDao {
    private final i __db;

    private final c<UpgradeRecord> __insertionAdapterOfUpgradeRecord;

    private final b<UpgradeRecord> __deletionAdapterOfUpgradeRecord;

    private final b<UpgradeRecord> __updateAdapterOfUpgradeRecord;

    public UpgradeRecordDao_Impl(i __db) {
        this.__db = __db;
        this.__insertionAdapterOfUpgradeRecord = new c<UpgradeRecord>(__db) {
            @Override
            public String createQuery() {
                // There is no nullif here, so an id of 0 is stored as the literal value 0; if the
                // id breaks a table constraint, OR ABORT fails the statement with an error.
                return "INSERT OR ABORT INTO `UpgradeRecord` (`id`) VALUES (?)";
            }

            @Override
            public void bind(f stmt, UpgradeRecord value) {
                ((e_2) stmt).a.bindLong(1, value.id);
            }
        };
        this.__deletionAdapterOfUpgradeRecord = new b<UpgradeRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `UpgradeRecord` WHERE `id` = ?";
            }

            @Override
            public void bind(f stmt, UpgradeRecord value) {
                ((e_2) stmt).a.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfUpgradeRecord = new b<UpgradeRecord>(__db) {
            @Override
            public String createQuery() {
                // Both placeholders receive value.id, so the statement sets id to the value it
                // already has and leaves the row's content unchanged.
                return "UPDATE OR ABORT `UpgradeRecord` SET `id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(f stmt, UpgradeRecord value) {
                ((e_2) stmt).a.bindLong(1, value.id);
                ((e_2) stmt).a.bindLong(2, value.id);
            }
        };
    }

    @Override
    public void insertAll(final UpgradeRecord... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every record in the array is inserted in one transaction; an exception from any of
            // them skips setTransactionSuccessful while endTransaction still runs.
            __insertionAdapterOfUpgradeRecord.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final UpgradeRecord user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUpgradeRecord.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final UpgradeRecord user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUpgradeRecord.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public UpgradeRecord findById(final long id) {
        final String _sql = "SELECT * FROM upgraderecord WHERE id = ?";
        final k _statement = k.v(_sql, 1);
        int _argIndex = 1;
        _statement.G(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final UpgradeRecord _result;
            // Returns null when no row has the id; otherwise only the id column is copied into a
            // new record.
            if (_cursor.moveToFirst()) {
                _result = new UpgradeRecord();
                _result.id = _cursor.getLong(_cursorIndexOfId);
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
