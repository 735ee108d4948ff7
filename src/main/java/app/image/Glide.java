package app.image;

/**
 * Third label of Glide's static entry points ({@link e.e.a.c}).
 */
public final class Glide extends e.e.a.c {
}
