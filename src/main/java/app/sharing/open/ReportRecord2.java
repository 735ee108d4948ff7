/*
 * A mutable set of named string fields whose text form is that of its map.
 */
package app.sharing.open;

import java.util.HashMap;

/**
 * One event the QQ share code records: its fields by name.
 */
public class ReportRecord2 {
    public final HashMap<String, String> params = new HashMap<>();

    @Override
    public String toString() {
        return params.toString();
    }
}
