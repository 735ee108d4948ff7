/*
 * Forwarding only: each readable name calls one method of a, and several names share a call.
 * debug, log and logNote all reach a.b; info and logAdInfo reach a.c; error and logMessage reach
 * a.e.
 */
package app.log;

import e.m.a.a;

/**
 * The app's logging facade under its readable names; every call hands on to the KLog logger
 * ({@link a}), so one switch and one tag govern all log output. Levels follow KLog: 1 verbose,
 * 2 debug, 3 info, 4 warn, 5 error, 6 assert.
 */
public final class Logger {

    public static void verbose(String msg) { a.h(msg); }

    public static void debug(String msg) { a.b(msg); }

    /**
     * Fixes the level at 2 for a tagged message.
     */
    public static void debug(String tag, String msg) { a.g(2, tag, msg); }

    public static void info(String msg) { a.c(msg); }

    public static void error(String msg) { a.e(msg); }

    public static void log(String msg) { a.b(msg); }

    /** Logs the values, joined by spaces, under the tag at the given level. */
    public static void log(int level, String tag, Object... values) { a.g(level, tag, values); }

    public static void logLevel(int level, String tag, String msg) { a.g(level, tag, msg); }

    /**
     * Same call as the varargs log overload.
     */
    public static void logValues(int level, String tag, Object... values) { a.g(level, tag, values); }

    public static void logMessage(String msg) { a.e(msg); }

    public static void logAdInfo(String msg) { a.c(msg); }

    public static void logNote(String msg) { a.b(msg); }
}
