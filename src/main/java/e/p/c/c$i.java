/*
 * Static settings accessors that each take a context and a key and pass them to PrefsWriter; each
 * getter returns the type of its def argument. X alone builds a path rather than touching
 * settings.
 */
package e.p.c;

import android.content.Context;

import app.prefs.PrefsWriter;

/**
 * The R8 holder e.p.c.c$i: the settings accessors merged here hand on to {@link PrefsWriter};
 * X is Fetch2's default temp directory.
 */
public final class c$i {

    public static void T0(Context context, String key) { PrefsWriter.remove(context, key); }

    public static void R0(Context context, String key, Object value) { PrefsWriter.put(context, key, value); }

    public static boolean K(Context context, String key, boolean def) { return PrefsWriter.getBoolean(context, key, def); }

    public static int e0(Context context, String key, int def) { return PrefsWriter.getInt(context, key, def); }

    public static long g0(Context context, String key, long def) { return PrefsWriter.getLong(context, key, def); }

    public static float Z(Context context, String key, float def) { return PrefsWriter.getFloat(context, key, def); }

    public static String r0(Context context, String key, String def) { return PrefsWriter.getString(context, key, def); }

    /**
     * Only builds the string, for example <filesDir>/_fetchData/temp; it neither creates the
     * directory nor checks that it exists.
     */
    public static String X(Context context) { return context.getFilesDir().getAbsolutePath() + "/_fetchData/temp"; }
}
