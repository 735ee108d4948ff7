/*
 * Static logger: each short method fixes a level and sends its message to g. When c is true, g
 * builds the tag and text through j and writes one line with Log.println. Nothing is buffered, and
 * the c switch is the only state.
 */
package e.m.a;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's logger under its obfuscated name (KLog, which no registry serves): each call writes
 * one line through {@link android.util.Log}.
 */
public class a {
    /** Tag used when a call gives none. */
    public static final String TAG = "KLog";

    /** Whether logging is on; callers check it before building costly log text. */
    public static boolean c = true;

    public static void a() { b("execute"); }

    public static void b(Object msg) { g(2, null, msg); }

    public static void c(Object msg) { g(3, null, msg); }

    public static void d(Object msg) { g(2, null, msg); }

    public static void e(Object msg) { g(5, null, msg); }

    public static void f(String tag, Object msg) { g(5, tag, msg); }

    public static void h(Object msg) { g(1, null, msg); }

    public static void i(Object msg) { g(4, null, msg); }

    /** Logs at a KLog level (1 verbose .. 6 assert, one below android.util.Log's). */
    public static void g(int type, String tag, Object... objects) {
        if (c) {
            String[] contents = j(type, tag, objects);
            // Shifts the level up by one and clamps it to Log's range of 2 to 7: type 3 becomes
            // priority 4 (INFO), 0 becomes 2, and 9 becomes 7. The text printed is the empty head
            // followed by the message.
            Log.println(Math.min(Math.max(type + 1, Log.VERBOSE), Log.ASSERT), contents[0], contents[2] + contents[1]);
        }
    }

    /** Returns the tag, the message and a head (empty here), as KLog's wrapperContent does. */
    public static String[] j(int type, String tag, Object... objects) {
        // A null array prints "null", one object prints String.valueOf of it, several are joined
        // with spaces, and zero objects give an empty message. A null or empty tag falls back to
        // TAG.
        String msg = objects == null ? "null" : objects.length == 1 ? String.valueOf(objects[0]) : TextUtils.join(" ", objects);
        return new String[] {TextUtils.isEmpty(tag) ? TAG : tag, msg, ""};
    }
}
