/*
 * Routes Room's open-helper lifecycle into the project's database code. Room calls the final
 * SupportSQLiteDatabase callbacks on a; each wraps the database in a fresh m.x.a.g.a and passes it
 * to the abstract overload with the same name, so generated code only ever sees m.x.a.b.
 * onValidateSchema returns b, which is itself a ValidationResult, so the subclass's answer goes
 * back to Room as is.
 */
package m.v;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter for androidx.room.RoomOpenHelper, with its nested Delegate (a) and ValidationResult (b).
 */
public class j extends RoomOpenHelper {
    /**
     * All four arguments go unchanged to RoomOpenHelper, which holds the delegate and calls it as
     * the database opens.
     */
    public j(DatabaseConfiguration configuration, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    /**
     * Adapter for RoomOpenHelper.Delegate: each real callback hands the generated code the
     * database wrapped as m.x.a.b.
     */
    public abstract static class a extends RoomOpenHelper.Delegate {
        /**
         * The version goes unchanged to Room's Delegate.
         */
        public a(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            // Each callback builds a new wrapper and keeps nothing between calls; the wrapper
            // holds Room's own database, so tables created or dropped through it are created in
            // Room's database.
            createAllTables(new m.x.a.g.a(db));
        }

        public abstract void createAllTables(m.x.a.b db);

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            dropAllTables(new m.x.a.g.a(db));
        }

        public abstract void dropAllTables(m.x.a.b db);

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            onCreate(new m.x.a.g.a(db));
        }

        public abstract void onCreate(m.x.a.b db);

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            onOpen(new m.x.a.g.a(db));
        }

        public abstract void onOpen(m.x.a.b db);

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase db) {
            onPreMigrate(new m.x.a.g.a(db));
        }

        public abstract void onPreMigrate(m.x.a.b db);

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The subclass's b is returned as Room's ValidationResult, so its validity flag and
            // message reach Room unchanged.
            return onValidateSchema(new m.x.a.g.a(db));
        }

        public abstract b onValidateSchema(m.x.a.b db);

        @Override
        public final void onPostMigrate(SupportSQLiteDatabase db) {
            onPostMigrate(new m.x.a.g.a(db));
        }

        public abstract void onPostMigrate(m.x.a.b db);
    }

    /**
     * Adapter for RoomOpenHelper.ValidationResult.
     */
    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
