/*
 * A j0 body streamed from a file: OkHttp's file body reports the file's length and reads the file
 * when it is written.
 */
package w;

import java.io.File;

import okhttp3.MediaType;

/**
 * Obfuscated label of the file RequestBody okhttp3 makes in RequestBody.create(File, MediaType).
 */
public final class h0 extends j0 {
    public h0(File file, MediaType contentType) { super(okhttp3.RequestBody.create(file, contentType)); }
}
