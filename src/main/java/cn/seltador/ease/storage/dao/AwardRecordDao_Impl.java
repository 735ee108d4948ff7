/*
 * Implements the award record DAO on a RoomDatabase by pairing each operation with a fixed SQL
 * statement and binding AwardRecord fields by position. Every write runs inside its own begin,
 * mark-successful, end transaction, so a thrown error skips setTransactionSuccessful and
 * endTransaction rolls the write back. Reads map cursor columns back into new AwardRecord objects
 * and yield null when no row matches. The unclaimed lookup is wrapped in LiveData tied to the
 * awardrecord table, so the query reruns whenever that table is invalidated by a write.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AwardRecordDao_Impl implements AwardRecordDao {
    private final RoomDatabase __db;

    // Each adapter holds one compiled statement per entity operation; insert, update and delete
    // only differ in which fields they bind.
    private final EntityInsertionAdapter<AwardRecord> __insertionAdapterOfAwardRecord;

    private final EntityDeletionOrUpdateAdapter<AwardRecord> __deletionAdapterOfAwardRecord;

    private final EntityDeletionOrUpdateAdapter<AwardRecord> __updateAdapterOfAwardRecord;

    // Shared statement reused across calls; it must be acquired before execution and released
    // afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteUserRecord;

    public AwardRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAwardRecord = new EntityInsertionAdapter<AwardRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so records still at the default id are
                // inserted without a fixed key; OR ABORT makes a constraint conflict fail the
                // statement with an exception.
                return "INSERT OR ABORT INTO `AwardRecord` (`id`,`userId`,`code`,`claimed`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AwardRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.userId);
                if (value.code == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.code);
                }
                final int _tmp;
                // claimed is stored as the integer 1 or 0, and the readers below map any nonzero
                // value back to true.
                _tmp = value.claimed ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.__deletionAdapterOfAwardRecord = new EntityDeletionOrUpdateAdapter<AwardRecord>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so the other fields of the passed record play no part in
                // which row is removed.
                return "DELETE FROM `AwardRecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AwardRecord value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfAwardRecord = new EntityDeletionOrUpdateAdapter<AwardRecord>(__db) {
            @Override
            public String createQuery() {
                // Rewrites all four columns of the row whose id equals the record's id; parameter
                // 5 repeats the id for the WHERE clause.
                return "UPDATE OR ABORT `AwardRecord` SET `id` = ?,`userId` = ?,`code` = ?,`claimed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AwardRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.userId);
                if (value.code == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.code);
                }
                final int _tmp;
                _tmp = value.claimed ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // Binding the id twice means an update cannot move a row to a new id.
                stmt.bindLong(5, value.id);
            }
        };
        this.__preparedStmtOfDeleteUserRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every award row regardless of userId.
                final String _query = "DELETE FROM awardrecord";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(AwardRecord... records) {
        // Room rejects this blocking call while a suspending transaction is active on the same
        // database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts each array element in order in one transaction; an empty array inserts
            // nothing and still commits.
            __insertionAdapterOfAwardRecord.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AwardRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE once for this record; a record whose id has no row changes
            // nothing.
            __updateAdapterOfAwardRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AwardRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAwardRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUserRecord() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally so it is
        // returned for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserRecord.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUserRecord.release(_stmt);
        }
    }

    @Override
    public LiveData<AwardRecord> findUnClaimed() {
        // LIMIT 1 with no ORDER BY yields one unclaimed row, and which one is not fixed when
        // several exist.
        final String _sql = "SELECT * FROM awardrecord WHERE claimed = 0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not run inside a transaction; the callable reruns on each
        // invalidation of awardrecord, and its result is posted to observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"awardrecord"}, false, new Callable<AwardRecord>() {
            @Override
            public AwardRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed");
                    final AwardRecord _result;
                    // An empty result gives null, so observers must handle a null value when no
                    // record is unclaimed.
                    if (_cursor.moveToFirst()) {
                        _result = new AwardRecord();
                        _result.id = _cursor.getLong(_cursorIndexOfId);
                        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                        _result.code = _cursor.getString(_cursorIndexOfCode);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfClaimed);
                        _result.claimed = _tmp != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public AwardRecord findByCode(String code) {
        // In SQL, code = NULL never matches, so a null argument always returns null; if several
        // rows share a code, only the first one read is returned.
        final String _sql = "SELECT * FROM awardrecord WHERE code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed");
            final AwardRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new AwardRecord();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                _result.code = _cursor.getString(_cursorIndexOfCode);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfClaimed);
                _result.claimed = _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, since each call acquires its own.
            _statement.release();
        }
    }
}
