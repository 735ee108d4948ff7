/*
 * A delegating RequestBody. Subclasses and c build a body with OkHttp's create and pass it in, and
 * contentType, contentLength and writeTo all forward to that body. The request therefore sends
 * exactly what the held body would send.
 */
package w;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Obfuscated label of okhttp3.RequestBody: a RequestBody that hands every call on to the body
 * okhttp3.RequestBody.create made.
 */
public class j0 extends RequestBody {
    private final RequestBody body;

    protected j0(RequestBody body) { this.body = body; }

    public static j0 c(String content, MediaType contentType) { return new j0(RequestBody.create(content, contentType)); }

    @Override
    public MediaType contentType() { return body.contentType(); }

    @Override
    public long contentLength() throws IOException { return body.contentLength(); }

    @Override
    public void writeTo(BufferedSink sink) throws IOException { body.writeTo(sink); }
}
