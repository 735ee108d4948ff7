/*
 * Parses a media-type string into OkHttp's MediaType; OkHttp's get throws IllegalArgumentException
 * on a malformed string.
 */
package w;

/**
 * Second obfuscated label of okhttp3.MediaType (a final class, so this holds only its static factory).
 */
public final class MediaType {
    public static okhttp3.MediaType c(String mediaType) { return okhttp3.MediaType.get(mediaType); }
}
