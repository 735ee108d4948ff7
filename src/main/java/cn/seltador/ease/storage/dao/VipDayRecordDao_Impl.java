/*
 * Implements VipDayRecordDao over a RoomDatabase by pairing each write with a statement adapter
 * and each read with a pooled query. The constructor builds the three adapters once. insertAll,
 * delete and update each check that no suspending transaction is open, start a transaction, pass
 * the records to their adapter and mark the transaction successful, so a statement that throws
 * rolls back everything in that call. findById binds the id into a pooled query, maps the first
 * row, and always closes the cursor and releases the query.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style DAO for `VipDayRecord`, the table AppDatabase_Impl creates with the id as its only
 * column. Each write runs in its own transaction.
 */
public final class VipDayRecordDao_Impl implements VipDayRecordDao {
    /**
     * The database that every adapter and query below runs against.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VipDayRecord> __insertionAdapterOfVipDayRecord;

    private final EntityDeletionOrUpdateAdapter<VipDayRecord> __deletionAdapterOfVipDayRecord;

    private final EntityDeletionOrUpdateAdapter<VipDayRecord> __updateAdapterOfVipDayRecord;

    public VipDayRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter pairs one SQL statement with a bind method that writes the record's id into
        // its placeholders.
        this.__insertionAdapterOfVipDayRecord = new EntityInsertionAdapter<VipDayRecord>(__db) {
            @Override
            public String createQuery() {
                // The id is not generated, so a duplicate id aborts the insert.
                return "INSERT OR ABORT INTO `VipDayRecord` (`id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VipDayRecord value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__deletionAdapterOfVipDayRecord = new EntityDeletionOrUpdateAdapter<VipDayRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `VipDayRecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VipDayRecord value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfVipDayRecord = new EntityDeletionOrUpdateAdapter<VipDayRecord>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `VipDayRecord` SET `id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VipDayRecord value) {
                // Both placeholders get the same id, so the row is matched by its id and the same
                // id is written back.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.id);
            }
        };
    }

    @Override
    public void insertAll(final VipDayRecord... users) {
        // Fails fast, before any SQL runs, when a suspending transaction is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records go through one statement inside one transaction. With three records
            // where the second has a duplicate id, the abort also undoes the first insert, because
            // setTransactionSuccessful is never reached.
            __insertionAdapterOfVipDayRecord.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise the writes
            // are rolled back and the exception propagates.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final VipDayRecord user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deleting an id that is not stored changes no row and throws nothing.
            __deletionAdapterOfVipDayRecord.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final VipDayRecord user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfVipDayRecord.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public VipDayRecord findById(final long id) {
        final String _sql = "SELECT * FROM vipdayrecord WHERE id = ?";
        // The query comes from Room's pool, sized for one argument, and must be released in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        // The query runs with no cancellation signal and without copying the result into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the result has no id column, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final VipDayRecord _result;
            // Only the first row is read, even if more rows match.
            if (_cursor.moveToFirst()) {
                _result = new VipDayRecord();
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                // Returns null when no record has this id.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement returns the query to the pool on
            // every path, including when the column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
