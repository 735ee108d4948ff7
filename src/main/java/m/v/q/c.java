/*
 * Offers Room's placeholder appender as a: a count of 3 appends ?,?,? to the builder.
 */
package m.v.q;

import androidx.room.util.StringUtil;

/**
 * Adapter for androidx.room.util.StringUtil (a final class of static helpers).
 */
public final class c {
    private c() {
    }

    /** appendPlaceholders(StringBuilder, int) */
    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
