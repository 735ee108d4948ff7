/*
 * Locale.US is passed so the output does not vary with the device's language.
 */
package app.login2;

import java.util.Locale;

/**
 * Formats the login SDK's log lines.
 */
public final class LogFormatter {
    public static String format(String format, String first, String second) {
        return String.format(Locale.US, format, first, second);
    }
}
