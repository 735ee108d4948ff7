/*
 * Builds and reads Room table schemas so they can be checked: generated code makes an expected d
 * from a and d_2 wrappers, a reads the live table, and equals compares the two through the held
 * TableInfo, with toString giving Room's text for a mismatch message.
 */
package m.v.q;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for androidx.room.util.TableInfo (a final class, as are its Column (a) and Index (d_2)):
 * holds the real table info built from the real columns and indices, and compares and prints as it.
 */
public final class d {
    private final TableInfo info;

    private d(TableInfo info) {
        this.info = info;
    }

    /**
     * Unwraps each column and index into a fresh map and set so TableInfo gets Room's own types;
     * map keys keep the caller's column names, and foreign keys pass unchanged.
     */
    public d(String name, Map<String, a> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> realColumns = new HashMap<>();
        columns.forEach((key, column) -> realColumns.put(key, column.column));
        Set<TableInfo.Index> realIndices = new HashSet<>();
        indices.forEach(index -> realIndices.add(index.index));
        info = new TableInfo(name, realColumns, foreignKeys, realIndices);
    }

    /** read(SupportSQLiteDatabase, String) */
    public static d a(SupportSQLiteDatabase db, String tableName) {
        return new d(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both go to TableInfo, so they agree; a non-d argument, null
        // included, gives false.
        return other instanceof d && info.equals(((d) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /**
     * Adapter for TableInfo.Column: holds the real column.
     */
    public static final class a {
        /**
         * Package-private so the enclosing d can read it when building TableInfo.
         */
        final TableInfo.Column column;

        /**
         * All six values go unchanged to Room's Column.
         */
        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    /**
     * Adapter for TableInfo.Index: holds the real index.
     */
    public static final class d_2 {
        final TableInfo.Index index;

        public d_2(TableInfo.Index index) {
            this.index = index;
        }
    }
}
