/*
 * Static parse of a media-type string into OkHttp's MediaType, which throws on malformed input.
 */
package w;

import okhttp3.MediaType;

/**
 * Obfuscated label of okhttp3.MediaType (a final class, so this holds only its static factory).
 */
public final class c0 {
    public static MediaType c(String mediaType) { return MediaType.get(mediaType); }
}
