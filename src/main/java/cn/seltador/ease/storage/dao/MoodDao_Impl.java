/*
 * Stores and reads Mood rows in a SQLite `Mood` table. The constructor builds the insert,
 * delete-by-id, update and delete-by-user statements, each with the code that binds a Mood's
 * fields into it. The write methods run these inside a
 * beginTransaction/setTransactionSuccessful/endTransaction block on the shared __db, and the three
 * read methods map cursor rows back into Mood objects field by field. date goes in as LocalDate to
 * Date to timestamp and comes back the reverse way, while time is a plain Date timestamp.
 * findByDate converts its argument with the same chain, so that equality on the stored Long can
 * match.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.v.n_2;
import m.x.a.f;
import m.x.a.g.e_2;

public final class MoodDao_Impl implements MoodDao {
    private final i __db;

    private final c<Mood> __insertionAdapterOfMood;

    private final b<Mood> __deletionAdapterOfMood;

    private final b<Mood> __updateAdapterOfMood;

    private final n_2 __preparedStmtOfDeleteByUserId;

    public MoodDao_Impl(final i __db) {
        this.__db = __db;
        this.__insertionAdapterOfMood = new c<Mood>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL instead of an id of 0, so a Mood whose id was never set
                // gets a new rowid when id is an INTEGER PRIMARY KEY, while a non-zero id is
                // stored as given. OR ABORT makes a constraint clash, such as reusing an existing
                // id, fail the statement instead of replacing the row.
                return "INSERT OR ABORT INTO `Mood` (`id`,`userId`,`type`,`date`,`content`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final f statement, final Mood value) {
                ((e_2) statement).a.bindLong(1, value.id);
                ((e_2) statement).a.bindLong(2, value.userId);
                ((e_2) statement).a.bindLong(3, value.type);
                // date is converted in two steps, LocalDate to Date and then Date to a Long; that
                // Long can be null, which takes the bindNull branch instead of bindLong.
                final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(value.date));
                if (_tmp == null) {
                    ((e_2) statement).a.bindNull(4);
                } else {
                    ((e_2) statement).a.bindLong(4, _tmp);
                }
                // content is optional, so a null string is bound through bindNull rather than
                // bindString.
                if (value.content == null) {
                    ((e_2) statement).a.bindNull(5);
                } else {
                    ((e_2) statement).a.bindString(5, value.content);
                }
                final Long _tmp_1 = Converters.dateToTimestamp(value.time);
                if (_tmp_1 == null) {
                    ((e_2) statement).a.bindNull(6);
                } else {
                    ((e_2) statement).a.bindLong(6, _tmp_1);
                }
            }
        };
        // Deletion matches on id alone; only value.id is bound, so every other field of the Mood
        // passed in is ignored.
        this.__deletionAdapterOfMood = new b<Mood>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Mood` WHERE `id` = ?";
            }

            @Override
            public void bind(final f statement, final Mood value) {
                ((e_2) statement).a.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfMood = new b<Mood>(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders: positions 1 to 6 set every column and position 7 is the
                // WHERE id, both filled from value.id, so a Mood with id 5 rewrites row 5 in place
                // and its id stays 5; an UPDATE that matches no row is not an error in SQL.
                return "UPDATE OR ABORT `Mood` SET `id` = ?,`userId` = ?,`type` = ?,`date` = ?,`content` = ?,`time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final f statement, final Mood value) {
                ((e_2) statement).a.bindLong(1, value.id);
                ((e_2) statement).a.bindLong(2, value.userId);
                ((e_2) statement).a.bindLong(3, value.type);
                final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(value.date));
                if (_tmp == null) {
                    ((e_2) statement).a.bindNull(4);
                } else {
                    ((e_2) statement).a.bindLong(4, _tmp);
                }
                if (value.content == null) {
                    ((e_2) statement).a.bindNull(5);
                } else {
                    ((e_2) statement).a.bindString(5, value.content);
                }
                final Long _tmp_1 = Converters.dateToTimestamp(value.time);
                if (_tmp_1 == null) {
                    ((e_2) statement).a.bindNull(6);
                } else {
                    ((e_2) statement).a.bindLong(6, _tmp_1);
                }
                ((e_2) statement).a.bindLong(7, value.id);
            }
        };
        this.__preparedStmtOfDeleteByUserId = new n_2(__db) {
            @Override
            public String createQuery() {
                // Lower-case `mood` still names the `Mood` table because SQLite table names are
                // case-insensitive; all of that user's rows go in one statement.
                final String _query = "DELETE FROM mood WHERE userId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final Mood... moods) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMood.insert(moods);
            // Reached only if the insert did not throw; endTransaction in finally runs either way,
            // so a failed insert ends the transaction without this success mark.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Mood mood) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfMood.handle(mood);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Mood mood) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMood.handle(mood);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByUserId(final int userId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts and is released in
        // finally only after endTransaction, so it goes back even when execution throws.
        final f _stmt = __preparedStmtOfDeleteByUserId.acquire();
        ((e_2) _stmt).a.bindLong(1, userId);
        __db.beginTransaction();
        try {
            ((m.x.a.g.f) _stmt).p();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    @Override
    public List<Mood> getAll(final long userId) {
        final String _sql = "SELECT * FROM mood WHERE userId = ?";
        final k _statement = k.v(_sql, 1);
        int _argIndex = 1;
        _statement.G(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
            // SELECT * gives no fixed column order, so each column's index is looked up by name
            // once before the loop; getColumnIndexOrThrow throws IllegalArgumentException if a
            // column is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Pre-sized to the cursor's row count; a user with no rows gets an empty list, never
            // null.
            final List<Mood> _result = new ArrayList<Mood>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Mood _item;
                _item = new Mood();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                final Long _tmp;
                // getLong has no null result, so NULL is checked first and passed on as a null
                // Long for the converters.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                // Reverse of the insert chain: timestamp to Date, then Date to LocalDate.
                _item.date = Converters.fromDate(Converters.fromTimestamp(_tmp));
                _item.content = _cursor.getString(_cursorIndexOfContent);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
                }
                _item.time = Converters.fromTimestamp(_tmp_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even if mapping a row throws.
            _cursor.close();
            _statement.N();
        }
    }

    @Override
    public Mood findByDate(final LocalDate date, final long userId) {
        final String _sql = "SELECT * FROM mood WHERE userId = ? AND date = ?";
        final k _statement = k.v(_sql, 2);
        int _argIndex = 1;
        _statement.G(_argIndex, userId);
        _argIndex = 2;
        // Same two-step conversion that insertAll uses, so the WHERE date = ? test compares the
        // Long exactly as it was stored.
        final Long _tmp = Converters.dateToTimestamp(Converters.localDateToDate(date));
        if (_tmp == null) {
            _statement.J(_argIndex);
        } else {
            _statement.G(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final Mood _result;
            // Only the first row is read, and no rows gives null; if a user has several moods with
            // the same date, which one comes first is not fixed because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new Mood();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                }
                _result.date = Converters.fromDate(Converters.fromTimestamp(_tmp_1));
                _result.content = _cursor.getString(_cursorIndexOfContent);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfTime);
                }
                _result.time = Converters.fromTimestamp(_tmp_2);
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
    public Mood findLatest(final long userId) {
        // Sorted by the stored date Long, largest first, so the latest date wins; SQLite sorts
        // NULL dates last in descending order, and rows sharing the top date have no set order
        // among them.
        final String _sql = "SELECT * FROM mood WHERE userId = ? order by date desc LIMIT 1";
        final k _statement = k.v(_sql, 1);
        int _argIndex = 1;
        _statement.G(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final Mood _result;
            if (_cursor.moveToFirst()) {
                _result = new Mood();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _result.date = Converters.fromDate(Converters.fromTimestamp(_tmp));
                _result.content = _cursor.getString(_cursorIndexOfContent);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
                }
                _result.time = Converters.fromTimestamp(_tmp_1);
            } else {
                // Null when the user has no moods at all.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.N();
        }
    }
}
