/*
 * Adds the execution methods to the statement wrapper, so Room adapters bind through e_2 and then
 * run the same compiled statement.
 */
package m.x.a.g;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter for androidx.sqlite.db.framework.FrameworkSQLiteStatement (a final class): the wrapped
 * statement the Room adapters hand to the generated code.
 */
public class f extends e_2 implements m.x.a.f {
    public f(SupportSQLiteStatement statement) {
        super(statement);
    }

    /** executeUpdateDelete() */
    public int p() {
        // p returns the same row count as executeUpdateDelete.
        return a.executeUpdateDelete();
    }

    @Override
    public void execute() {
        a.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return a.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        // Returns the inserted row id, or -1 if the insert failed.
        return a.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        // Both simpleQuery forms read the first column of the first row.
        return a.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return a.simpleQueryForString();
    }
}
