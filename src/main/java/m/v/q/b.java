/*
 * Exposes two of Room's static database helpers under short names; the private constructor keeps
 * the class from being made.
 */
package m.v.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Adapter for androidx.room.util.DBUtil (a final class of static helpers).
 */
public final class b {
    private b() {
    }

    /** dropFtsSyncTriggers(SupportSQLiteDatabase) */
    public static void a(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /** query(RoomDatabase, SupportSQLiteQuery, boolean, CancellationSignal) */
    public static Cursor b(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // Arguments pass straight to DBUtil.query and its Cursor is returned unchanged, so the
        // caller owns it and must close it.
        return DBUtil.query(db, query, maybeCopy, signal);
    }
}
