/*
 * Checks that a PooledByteStream draws its buffers from a BufferPool, gives back an outgrown
 * buffer, and gives back its last buffer on close.
 */
package app.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PooledByteStreamTest {
    @Test
    public void growingSwapsBuffersWithThePoolAndCloseGivesTheLastBack() throws Exception {
        BufferPool pool = new BufferPool(4096);
        byte[] first = new byte[256];
        pool.release(first);
        PooledByteStream stream = new PooledByteStream(pool, 10);
        byte[] data = new byte[300];
        data[299] = 7;
        stream.write(data, 0, data.length);
        assertArrayEquals(data, stream.toByteArray());
        // The stream first took the pooled 256-byte array. Writing 300 bytes outgrew it, so that
        // array is back in the pool.
        assertSame(first, pool.acquire(256));
        stream.close();
        // The 600-byte array the stream grew into is what close put back in the pool.
        assertEquals(600, pool.acquire(512).length);
    }
}
