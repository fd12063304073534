/*
 * Small media helpers: one clamps an int to a range, the other inflates a ByteReader's unread
 * bytes into another ByteReader.
 */
package media;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class MediaUtil {
    public static int constrain(int value, int min, int max) {
        // When min exceeds max, min is returned. Example: constrain(5, 0, 3) is 3.
        return Math.max(min, Math.min(value, max));
    }

    // inflates what is left of in into out; false when the data is not complete zlib
    public static boolean inflate(ByteReader in, ByteReader out, Inflater inflater) {
        int left = in.bytesLeft();
        if (left <= 0) {
            return false;
        }
        // The buffer may be out's own array, so out's old bytes can be overwritten even when false
        // is returned.
        byte[] buffer = out.data.length < left * 2 ? new byte[left * 2] : out.data;
        inflater.setInput(in.data, in.position, left);
        try {
            int size = 0;
            while (!inflater.finished()) {
                if (inflater.needsInput() || inflater.needsDictionary()) {
                    return false;
                }
                if (size == buffer.length) {
                    // Example: 100 input bytes start a 200-byte buffer; 300 bytes of output fill
                    // it, double it to 400, and end with size 300.
                    buffer = Arrays.copyOf(buffer, size * 2);
                }
                size += inflater.inflate(buffer, size, buffer.length - size);
            }
            out.setData(buffer, size);
            return true;
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Resetting on every path lets the same Inflater serve the next call. in's position is
            // never moved.
            inflater.reset();
        }
    }
}
