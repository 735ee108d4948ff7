/*
 * Static helpers over one private SharedPreferences file, named after the context's package name.
 * Each get returns the caller's default when the key is absent. Each put or remove opens its own
 * editor and commits it with apply. Writes therefore reach disk asynchronously, and separate calls
 * are not atomic together.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's key-value settings. The file is named after the context's package
 * name, so the ".normal" context of PreferenceStore keeps its values in a file of their own.
 */
public final class PrefsWriter {

    private static SharedPreferences prefs(Context context) {
        // The file is looked up on every call; MODE_PRIVATE keeps it to this app.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The default comes back only for an absent key; a key stored under another type makes the
     * platform throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean def) { return prefs(context).getBoolean(key, def); }

    public static int getInt(Context context, String key, int def) { return prefs(context).getInt(key, def); }

    public static long getLong(Context context, String key, long def) { return prefs(context).getLong(key, def); }

    public static float getFloat(Context context, String key, float def) { return prefs(context).getFloat(key, def); }

    public static String getString(Context context, String key, String def) { return prefs(context).getString(key, def); }

    /**
     * apply updates the in-memory values at once and writes to disk later, so a read right after
     * sees the new value.
     */
    public static void putBoolean(Context context, String key, boolean value) { prefs(context).edit().putBoolean(key, value).apply(); }

    public static void putInt(Context context, String key, int value) { prefs(context).edit().putInt(key, value).apply(); }

    public static void putString(Context context, String key, String value) { prefs(context).edit().putString(key, value).apply(); }

    /** Stores a Boolean, Integer, Long, Float or String under its own type; other values as text. */
    public static void put(Context context, String key, Object value) {
        // One editor serves the whole call, so exactly one key is written or removed.
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or Short, is stored as its toString text, so 2.5d
            // becomes "2.5" and must be read back with getString. A null value goes through
            // putString with null, which the platform treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Removing a key that is not there changes nothing, but apply still runs.
     */
    public static void remove(Context context, String key) { prefs(context).edit().remove(key).apply(); }
}
