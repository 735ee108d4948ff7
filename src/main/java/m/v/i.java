package m.v;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter for androidx.room.RoomDatabase, with its nested Builder (a) and Callback (b).
 */
public abstract class i extends RoomDatabase {

    /**
     * Adapter for RoomDatabase.Builder: wraps the builder Room.databaseBuilder returns.
     */
    public static final class a<T extends RoomDatabase> {
        private final RoomDatabase.Builder<T> builder;

        public a(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        /** addMigrations(Migration...) */
        public a<T> a(Migration... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        /** build() */
        public T b() {
            return builder.build();
        }
    }

    /**
     * Adapter for RoomDatabase.Callback: Room calls onOpen, which hands on to a.
     */
    public abstract static class b extends RoomDatabase.Callback {
        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            a(db);
        }

        /** onOpen(SupportSQLiteDatabase) */
        public void a(SupportSQLiteDatabase db) {
        }
    }
}
