package m.x.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter type for androidx.sqlite.db.SupportSQLiteDatabase, the database the Room callbacks and
 * migrations receive; its only implementation is the wrapper m.x.a.g.a.
 */
public interface b extends SupportSQLiteDatabase {
}
