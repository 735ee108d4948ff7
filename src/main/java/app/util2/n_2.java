/*
 * Converts a Date to a LocalDateTime by passing it unchanged to DateTimeUtils.toLocalDateTime.
 */
package app.util2;

import java.time.LocalDateTime;
import java.util.Date;

/**
 * The date helper under its obfuscated name; c is {@link DateTimeUtils#toLocalDateTime(Date)}.
 */
public final class n_2 {

    public static LocalDateTime c(Date date) {
        return DateTimeUtils.toLocalDateTime(date);
    }
}
