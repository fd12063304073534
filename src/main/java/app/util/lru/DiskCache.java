/*
 * Opening replays the journal into lruEntries, sums the entries' lengths into size, and then
 * appends later operations to the same file. trimToSize deletes the least recently used entries
 * and logs each one as a REMOVE line. redundantOpCount counts journal lines that no longer
 * describe a live entry. journalRebuildRequired tests that count against fixed limits, and
 * rebuildJournal writes a compact replacement.
 */
package app.util.lru;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import support.Editor;

// Entries of valueCount files each in one directory, least recently used first, logged in a journal.
public final class DiskCache {
    public final File directory;
    public final int valueCount;
    public final long maxSize;
    public Writer journalWriter;
    public int redundantOpCount;
    /**
     * Access order is on: every get moves its entry to the end, and iteration starts at the least
     * recently used entry.
     */
    final LinkedHashMap<String, DiskEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * A single thread, so tasks run in the order they were submitted. open queues its trim here.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final File journalFile;
    private long size;

    private DiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, "journal");
    }

    /**
     * The journal is read before the writer opens it in append mode, so new lines follow the
     * replayed ones. If there is no journal, the FileOutputStream creates one.
     */
    public static DiskCache open(File directory, int valueCount, long maxSize) throws IOException {
        DiskCache cache = new DiskCache(directory, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            cache.readJournal();
        }
        cache.journalWriter = cache.openJournal();
        if (cache.size > maxSize) {
            // Trimming runs later on the executor, so open returns before the over-size entries
            // are gone.
            cache.executor.submit(new TrimCallable(cache));
        }
        return cache;
    }

    private void readJournal() throws IOException {
        int lines = 0;
        try (LineReader reader = new LineReader(new FileInputStream(journalFile), 8192, StandardCharsets.US_ASCII)) {
            // The loop ends only when LineReader throws EOFException at the end of the file.
            while (true) {
                readJournalLine(reader.readLine());
                lines++;
            }
        } catch (EOFException end) {
            // Example: 2 CLEAN lines, 2000 READ lines and 1 DIRTY line make 2003 lines for 3 live
            // entries, so 2000 are redundant.
            redundantOpCount = lines - lruEntries.size();
        }
        for (DiskEntry entry : lruEntries.values()) {
            for (long length : entry.lengths) {
                size += length;
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        if (parts[0].equals("REMOVE")) {
            // A REMOVE for an unknown key changes nothing.
            lruEntries.remove(key);
            return;
        }
        // This get is also the only effect of a READ line: it moves the entry to the most recently
        // used end.
        DiskEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskEntry(this, key);
            lruEntries.put(key, entry);
        }
        // A CLEAN line needs exactly one length per value. With any other count it falls through
        // to the final branch and is rejected.
        if (parts[0].equals("CLEAN") && parts.length == valueCount + 2) {
            entry.currentEditor = null;
            for (int i = 0; i < valueCount; i++) {
                entry.lengths[i] = Long.parseLong(parts[i + 2]);
            }
        } else if (parts[0].equals("DIRTY")) {
            entry.currentEditor = new Editor();
        } else if (!parts[0].equals("READ")) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    private Writer openJournal() throws IOException {
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), StandardCharsets.US_ASCII));
    }

    public synchronized void trimToSize() throws IOException {
        while (size > maxSize) {
            // Example: after CLEAN a, CLEAN b, CLEAN c and READ a, the order is b, c, a, so b goes
            // first.
            DiskEntry eldest = lruEntries.values().iterator().next();
            lruEntries.remove(eldest.key);
            for (int i = 0; i < valueCount; i++) {
                eldest.cleanFiles[i].delete();
                size -= eldest.lengths[i];
            }
            redundantOpCount++;
            // Each removal is flushed at once, so the journal keeps pace with the files already
            // deleted.
            journalWriter.append("REMOVE " + eldest.key + '\n').flush();
        }
    }

    public boolean journalRebuildRequired() {
        // Both limits must hold. With 2 entries, 2001 redundant lines call for a rebuild; 1500
        // never do, however few entries there are.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    public synchronized void rebuildJournal() throws IOException {
        journalWriter.close();
        File rebuilt = new File(directory, "journal.tmp");
        // Lines are written in LRU order, so a later replay restores the same order. Entries that
        // hold an editor are written as DIRTY lines.
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rebuilt), StandardCharsets.US_ASCII))) {
            for (DiskEntry entry : lruEntries.values()) {
                writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + '\n' : "CLEAN " + entry.key + entry.joinLengths() + '\n');
            }
        }
        if (!rebuilt.renameTo(journalFile)) {
            throw new IOException("cannot replace " + journalFile);
        }
        journalWriter = openJournal();
    }
}
