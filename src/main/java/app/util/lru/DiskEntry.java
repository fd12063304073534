/*
 * Holds one cache key's per-value lengths and its clean and dirty file paths under the cache
 * directory, with one slot per value as set by the cache's valueCount. joinLengths writes each
 * length preceded by a space, so lengths 10 and 200 give " 10 200".
 */
package app.util.lru;

import java.io.File;

import support.Editor;

public final class DiskEntry {
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public Editor currentEditor;
    public boolean zombie;
    public final DiskCache cache;
    public final String key;

    public final String joinLengths() {
        StringBuilder builder = new StringBuilder();
        for (long length : this.lengths) {
            builder.append(' ').append(length);
        }
        return builder.toString();
    }

    public DiskEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // All three arrays are sized once from the cache, so valueCount must not change for
        // existing entries.
        int valueCount = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        // files are named "<key>.<index>", with ".tmp" added for the dirty copy
        StringBuilder builder = new StringBuilder(key).append('.');
        // The prefix length is kept so the builder can be cut back to "<key>." after each index;
        // key "a" with two values gives a.0, a.0.tmp, a.1 and a.1.tmp.
        int length = builder.length();
        for (int index = 0; index < valueCount; index++) {
            builder.append(index);
            this.cleanFiles[index] = new File(directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[index] = new File(directory, builder.toString());
            builder.setLength(length);
        }
    }
}
