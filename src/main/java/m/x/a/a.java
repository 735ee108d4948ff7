/*
 * Wraps a plain SQL query so it can be passed wherever a SupportSQLiteQuery is wanted; each
 * constructor builds the held query once and every method reads from it.
 */
package m.x.a;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Adapter for androidx.sqlite.db.SimpleSQLiteQuery (a final class): a query that hands every call
 * on to the real one it holds.
 */
public class a implements SupportSQLiteQuery {
    private final SimpleSQLiteQuery query;

    public a(String sql) {
        query = new SimpleSQLiteQuery(sql);
    }

    /**
     * The arguments are bound in order when bindTo runs; with two of them getArgCount gives 2,
     * while the one-argument constructor gives 0.
     */
    public a(String sql, Object[] bindArgs) {
        query = new SimpleSQLiteQuery(sql, bindArgs);
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
