/*
 * Wraps the database Room opened so callbacks, migrations and queries can use the m.x.a.b type.
 * The field a is set once, and each method, v and p included, calls the same method on it and
 * returns its answer unchanged. Transactions, version and locks therefore live only in the held
 * database. A new wrapper is made per callback, so several may hold one database and all see the
 * same state.
 */
package m.x.a.g;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (a final class): wraps the
 * database Room opened, keeps it in the field a the generated code writes through, and hands every
 * call on to it.
 */
public class a implements m.x.a.b {
    /**
     * Public so code holding the wrapper can reach Room's database directly.
     */
    public final SupportSQLiteDatabase a;

    public a(SupportSQLiteDatabase a) {
        this.a = a;
    }

    /** query(SupportSQLiteQuery) */
    public Cursor v(SupportSQLiteQuery query) {
        // v and the query(SupportSQLiteQuery) override do the same thing; either returns a cursor
        // the caller must close.
        return a.query(query);
    }

    /** inTransaction() */
    public boolean p() {
        // p gives the same answer as inTransaction below.
        return a.inTransaction();
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        // The statement returned is the database's own, not wrapped as m.x.a.f.
        return a.compileStatement(sql);
    }

    @Override
    public void beginTransaction() {
        // Each begin must be paired with endTransaction; the work is kept only if
        // setTransactionSuccessful runs between them.
        a.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        a.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
        a.beginTransactionWithListener(listener);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        a.beginTransactionWithListenerNonExclusive(listener);
    }

    @Override
    public void endTransaction() {
        a.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        // Call just before endTransaction, with no more database work in between.
        a.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return a.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return a.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        // Returns true if the transaction was ended and begun again to let waiting threads run.
        return a.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelayMillis) {
        return a.yieldIfContendedSafely(sleepAfterYieldDelayMillis);
    }

    @Override
    public int getVersion() {
        return a.getVersion();
    }

    @Override
    public void setVersion(int version) {
        // Writes the database version that needUpgrade and the open helper compare against.
        a.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return a.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        return a.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return a.getPageSize();
    }

    @Override
    public void setPageSize(long numBytes) {
        a.setPageSize(numBytes);
    }

    @Override
    public Cursor query(String query) {
        return a.query(query);
    }

    @Override
    public Cursor query(String query, Object[] bindArgs) {
        return a.query(query, bindArgs);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return a.query(query);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        return a.query(query, cancellationSignal);
    }

    @Override
    public long insert(String table, int conflictAlgorithm, ContentValues values) throws SQLException {
        // Returns the new row id, or -1 if the insert failed.
        return a.insert(table, conflictAlgorithm, values);
    }

    @Override
    public int delete(String table, String whereClause, Object[] whereArgs) {
        // Returns how many rows were removed.
        return a.delete(table, whereClause, whereArgs);
    }

    @Override
    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        // Returns how many rows were changed.
        return a.update(table, conflictAlgorithm, values, whereClause, whereArgs);
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        // For statements that return no rows; a failure surfaces as SQLException.
        a.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        a.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return a.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return a.isOpen();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        // True when the stored version is below newVersion, for example stored 3 and newVersion 4.
        return a.needUpgrade(newVersion);
    }

    @Override
    public String getPath() {
        return a.getPath();
    }

    @Override
    public void setLocale(Locale locale) {
        a.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        a.setMaxSqlCacheSize(cacheSize);
    }

    /**
     * Must not be called inside a transaction.
     */
    @Override
    public void setForeignKeyConstraintsEnabled(boolean enabled) {
        a.setForeignKeyConstraintsEnabled(enabled);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        // Returns whether write-ahead logging is now on.
        return a.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        a.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return a.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return a.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return a.isDatabaseIntegrityOk();
    }

    @Override
    public void close() throws IOException {
        // Closes the held database itself, so every other holder of it, Room included, sees it
        // closed.
        a.close();
    }
}
