/*
 * Builds Room's invalidation tracker unchanged: every argument goes straight to
 * InvalidationTracker's constructor, so table names and the shadow and view maps keep Room's
 * meaning.
 */
package m.v;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/**
 * Adapter for androidx.room.InvalidationTracker.
 */
public class g extends InvalidationTracker {
    public g(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
