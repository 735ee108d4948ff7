/*
 * Lets generated DAO code use a pooled Room query: v acquires one sized for the argument count, G,
 * J and K bind by 1-based index, the query runs through the SupportSQLiteQuery methods, and N
 * gives it back to the pool.
 */
package m.v;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Adapter for androidx.room.RoomSQLiteQuery (a final class): a query that hands every call on to
 * the pooled real one it holds.
 */
public final class k implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private k(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** acquire(String, int) */
    public static k v(String sql, int argumentCount) {
        // The constructor is private, so v is the only way in and every k holds an acquired query.
        return new k(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindLong(int, long) */
    public void G(int index, long value) {
        query.bindLong(index, value);
    }

    /** bindNull(int) */
    public void J(int index) {
        query.bindNull(index);
    }

    /** bindString(int, String) */
    public void K(int index, String value) {
        query.bindString(index, value);
    }

    /** release() */
    public void N() {
        // After N the held query may be handed to another acquire, so this wrapper must not be
        // bound or run again.
        query.release();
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
