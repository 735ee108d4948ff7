/*
 * A ByteArrayOutputStream whose backing arrays are borrowed from and returned to a ByteArrayPool,
 * starting at no less than 256 bytes.
 */
package app.login2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;
    public PooledByteArrayOutputStream(ByteArrayPool pool, int size){
        this.pool = pool;
        buf = pool.getBuffer(Math.max(size, 256));
    }
    @Override public void close() throws IOException {
        pool.returnBuffer(buf);
        buf = null;
        super.close();
    }

    @Override public void finalize() {
        pool.returnBuffer(buf);
    }
    /**
     * Grows before each write: with count 200 in a 256-byte buffer, writing 100 bytes needs 300,
     * so a buffer for 600 is taken, the 200 used bytes are copied over and the old one is
     * returned.
     */
    public final void ensureCapacity(int minCapacity) {
        if (count + minCapacity <= buf.length) {
            return;
        }
        byte[] newbuf = pool.getBuffer((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        pool.returnBuffer(buf);
        buf = newbuf;
    }
    @Override public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
    @Override public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
