/*
 * Hands generated code Room's shared statement as m.x.a.f; a caller takes it with acquire and
 * gives that same wrapper back to release, which unwraps it for Room.
 */
package m.v;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter for androidx.room.SharedSQLiteStatement: acquire() hands out the shared statement
 * wrapped as m.x.a.f, and release() takes the wrapper back.
 */
public abstract class n_2 extends SharedSQLiteStatement {
    public n_2(RoomDatabase database) {
        super(database);
    }

    @Override
    public m.x.a.f acquire() {
        return new m.x.a.g.f(super.acquire());
    }

    @Override
    public void release(SupportSQLiteStatement statement) {
        // The argument must be an e_2, as acquire returns; any other statement makes this cast
        // throw ClassCastException.
        super.release(((m.x.a.g.e_2) statement).a);
    }
}
