/*
 * Room runs migrate with its database; this final override wraps it as m.x.a.g.a and calls the
 * project's migrate, so migrations see only m.x.a.b.
 */
package m.v.p;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter for androidx.room.migration.Migration: the real migrate hands the project's migrate the
 * database wrapped as m.x.a.b.
 */
public abstract class a extends Migration {
    public a(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        migrate(new m.x.a.g.a(db));
    }

    public abstract void migrate(m.x.a.b db);
}
