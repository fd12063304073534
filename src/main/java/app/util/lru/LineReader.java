/*
 * Reads lines from a stream through one fixed buffer. A line found whole in the buffer is decoded
 * directly. A longer line is gathered in a PooledByteStream across refills.
 */
package app.util.lru;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import app.pool.PooledByteStream;

public final class LineReader implements Closeable {
    public final Charset charset;
    private final InputStream in;
    private final byte[] buffer;
    private int position;
    private int end;

    public LineReader(InputStream in, int capacity, Charset charset) {
        this.in = in;
        this.buffer = new byte[capacity];
        this.charset = charset;
    }

    // the next line without its "\n" or "\r\n"; EOFException at the end of the stream
    public String readLine() throws IOException {
        // position and end bound the unread part of buffer. Once that part is used up, fill
        // reloads the buffer from index 0.
        if (position >= end) {
            fill();
        }
        for (int i = position; i < end; i++) {
            if (buffer[i] == '\n') {
                // A '\r' is dropped here only when it sits in the same buffer, just before the
                // '\n'.
                int lineEnd = i > position && buffer[i - 1] == '\r' ? i - 1 : i;
                String line = new String(buffer, position, lineEnd - position, charset);
                position = i + 1;
                return line;
            }
        }
        PooledByteStream out = new PooledByteStream(this, end - position + 80);
        while (true) {
            // The leftover bytes are copied out first, because fill overwrites the buffer from
            // index 0.
            out.write(buffer, position, end - position);
            // A last line without a '\n' is never returned: fill throws EOFException first, and
            // those bytes are lost.
            fill();
            for (int i = position; i < end; i++) {
                if (buffer[i] == '\n') {
                    out.write(buffer, position, i - position);
                    position = i + 1;
                    return out.toString();
                }
            }
        }
    }

    private void fill() throws IOException {
        int read = in.read(buffer, 0, buffer.length);
        if (read == -1) {
            throw new EOFException();
        }
        position = 0;
        end = read;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
