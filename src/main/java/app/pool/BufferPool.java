/*
 * All access is synchronized on the pool. acquire hands out the first pooled array that is long
 * enough, or else a new array, which is never counted in size.
 */
package app.pool;

import java.util.ArrayList;

// Keeps released byte arrays, up to sizeLimit bytes in all, to hand out again.
public final class BufferPool {
    public final int sizeLimit;
    private final ArrayList<byte[]> buffers = new ArrayList<>();
    private int size;

    public BufferPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] acquire(int length) {
        for (int i = 0; i < buffers.size(); i++) {
            if (buffers.get(i).length >= length) {
                size -= buffers.get(i).length;
                // The array returned may be longer than asked: a pooled 256-byte array serves a
                // request for 10.
                return buffers.remove(i);
            }
        }
        return new byte[length];
    }

    public synchronized void release(byte[] buffer) {
        if (buffer == null || buffer.length > sizeLimit) {
            return;
        }
        buffers.add(buffer);
        size += buffer.length;
        // Example: with a limit of 4096 and 3000 bytes pooled, releasing 2000 makes 5000, so the
        // oldest array, the 3000 one, is dropped.
        while (size > sizeLimit) {
            size -= buffers.remove(0).length;
        }
    }
}
