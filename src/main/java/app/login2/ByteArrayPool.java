/*
 * Both methods are synchronized on the pool, so buffers and currentSize always change together
 * under one lock.
 */
package app.login2;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycles byte buffers so streams need not allocate new ones: up to a byte limit, returned
 * buffers are kept and lent out again to requests they are big enough for.
 */
public class ByteArrayPool {
    private final List<byte[]> buffers = new ArrayList<>();
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /** A pooled buffer of at least len bytes, or a new one. */
    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            // First fit, not best fit: a 64-byte request can take a much larger buffer that sits
            // earlier in the list.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    /** Takes a buffer back; the oldest are dropped beyond the limit. */
    public synchronized void returnBuffer(byte[] buf) {
        // A buffer larger than the whole limit is never kept.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        currentSize += buf.length;
        // Example: with a limit of 4096 and 3000 bytes held, a returned 2000-byte buffer brings
        // the total to 5000. The oldest 3000-byte buffer is then dropped, leaving 2000.
        while (currentSize > sizeLimit) {
            currentSize -= buffers.remove(0).length;
        }
    }
}
