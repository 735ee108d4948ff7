package m.x.a;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter type for androidx.sqlite.db.SupportSQLiteStatement, the statement the Room adapters
 * bind; its only implementation is the wrapper m.x.a.g.f.
 */
public interface f extends SupportSQLiteStatement {
}
