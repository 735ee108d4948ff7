/*
 * Makes a string request body through OkHttp and keeps it inside j0, which forwards content type,
 * length and writing to it.
 */
package w;

import okhttp3.MediaType;

/**
 * Second obfuscated label of okhttp3.RequestBody (see {@link j0}).
 */
public final class RequestBody extends j0 {
    private RequestBody(okhttp3.RequestBody body) { super(body); }

    public static RequestBody c(String content, MediaType contentType) { return new RequestBody(okhttp3.RequestBody.create(content, contentType)); }
}
