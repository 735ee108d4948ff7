/*
 * Room calls the final bind with its compiled statement for each entity deleted or updated; that
 * bind wraps it in a new m.x.a.g.f and passes it to the abstract bind subclasses implement, so
 * bound values land on Room's own statement.
 */
package m.v;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter for androidx.room.EntityDeletionOrUpdateAdapter: the generated code binds through
 * bind(m.x.a.f, T), so the real bind hands it the statement wrapped.
 */
public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        bind(new m.x.a.g.f(statement), entity);
    }

    public abstract void bind(m.x.a.f statement, T entity);
}
