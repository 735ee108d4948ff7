package app.image;

/**
 * Second obfuscated label of Glide's static entry points ({@link e.e.a.c}).
 */
public final class c extends e.e.a.c {
}
