/*
 * Holds one compiled statement in a and forwards every bind and close to it, so values bound
 * through the wrapper land on that statement; indices start at 1, as in SQLite.
 */
package m.x.a.g;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

/**
 * Adapter for androidx.sqlite.db.framework.FrameworkSQLiteProgram: keeps the statement Room
 * compiled in the field a the generated code binds through, and hands every call on to it.
 */
public class e_2 implements SupportSQLiteProgram {
    /**
     * Public and final so Room adapters such as n_2.release can reach the statement and unwrap it.
     */
    public final SupportSQLiteStatement a;

    public e_2(SupportSQLiteStatement a) {
        this.a = a;
    }

    @Override
    public void bindNull(int index) {
        a.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        a.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        a.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        a.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        a.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        // Resets every index to null so the same statement can be bound again for the next entity.
        a.clearBindings();
    }

    @Override
    public void close() throws IOException {
        // Closes the statement itself, so it must not be used afterwards.
        a.close();
    }
}
