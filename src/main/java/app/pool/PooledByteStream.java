/*
 * A ByteArrayOutputStream with two modes set by its constructor. With a BufferPool owner its
 * buffer comes from the pool, writes are synchronized and grow by swapping in a larger pooled
 * array, and close and finalize hand the buffer back. With a LineReader owner it acts as a plain
 * stream, except that toString drops one trailing carriage return and decodes with the reader's
 * charset.
 */
package app.pool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.util.lru.LineReader;

public final class PooledByteStream extends ByteArrayOutputStream {
    public PooledByteStream(BufferPool pool, int initSize) {
        this.mode = 0;
        this.owner = pool;
            // At least 256 bytes, so initSize 10 still acquires 256.
            this.buf = pool.acquire(Math.max(initSize, 256));
    }

    /**
     * maxSize only sets the starting capacity; the superclass grows the buffer past it.
     */
    public PooledByteStream(LineReader reader, int maxSize) {
        super(maxSize);
        this.mode = 1;
        this.owner = reader;
    }

    /**
     * Pool mode only, since owner is cast to BufferPool. Example: count 300, len 100 and a 256
     * byte buffer need 400, so 800 bytes are acquired, 300 copied and the old array released.
     */
    public void ensureCapacity(int minCapacity) {
        BufferPool pool = (BufferPool) owner;
        if (this.count + minCapacity > this.buf.length) {
            byte[] newbuf = pool.acquire((this.count + minCapacity) << 1);
            System.arraycopy(this.buf, 0, newbuf, 0, this.count);
            pool.release(this.buf);
            this.buf = newbuf;
        }
    }

    @Override public void write(int oneByte) {
        if (owner instanceof BufferPool) {
            synchronized (this) {
                ensureCapacity(1);
                super.write(oneByte);
            }
        } else {
            super.write(oneByte);
        }
    }

    @Override public void write(byte buffer[], int offset, int len) {
        if (owner instanceof BufferPool) {
            synchronized (this) {
                ensureCapacity(len);
                super.write(buffer, offset, len);
            }
        } else {
            super.write(buffer, offset, len);
        }
    }

    /**
     * In pool mode the buffer goes back to the pool and the reference is cleared before
     * super.close.
     */
    @Override public void close() throws IOException {
        if (owner instanceof BufferPool) {
            ((BufferPool) owner).release(this.buf);
            this.buf = null;
        }
        super.close();
    }

    @Override public void finalize() throws Throwable {
        if (owner instanceof BufferPool) {
            ((BufferPool) owner).release(this.buf);
        } else {
            super.finalize();
        }
    }

    @Override public String toString() {
        if (mode == 1) {
            LineReader reader = (LineReader) owner;
            int len = this.count;
            // Example: abc plus a carriage return, count 4, becomes len 3 and decodes as abc.
            if (len > 0 && this.buf[len - 1] == '\r') --len;
            try {
                return new String(this.buf, 0, len, reader.charset.name());
            } catch (UnsupportedEncodingException ex) {
                throw new AssertionError(ex);
            }
        } else {
            return super.toString();
        }
    }

    // 0: buffers are taken from and returned to a BufferPool; 1: plain buffer owned by a LineReader
    public final int mode;
    public final Object owner;
}
