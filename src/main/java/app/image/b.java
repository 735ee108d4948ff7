/*
 * Passes d() through to e.e.a.b.d(), letting the caller pick T.
 */
package app.image;

/**
 * Second obfuscated label of the app's GenericTransitionOptions ({@link e.e.a.b}).
 */
public final class b {
    public static <T> e.e.a.b<T> d() { return e.e.a.b.d(); }
}
