/*
 * Tests DiskCache against hand-written journals and three 4-byte value files, waiting for the trim
 * queued by open before checking. Also tests LineReader on its own.
 */
package app.util.lru;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    File file(String name) {
        return new File(folder.getRoot(), name);
    }

    // entries a, b and c of one 4-byte file each, opened on the given journal
    DiskCache open(long maxSize, List<String> journal) throws Exception {
        // Files.write ends each line with the platform separator; LineReader accepts both "\n" and
        // "\r\n".
        Files.write(file("journal").toPath(), journal);
        for (String key : new String[] {"a", "b", "c"}) {
            Files.write(file(key + ".0").toPath(), new byte[4]);
        }
        DiskCache cache = DiskCache.open(folder.getRoot(), 1, maxSize);
        // The executor has one thread, so this empty task finishes only after the trim queued by
        // open.
        cache.executor.submit(() -> null).get();
        return cache;
    }

    String journal() throws IOException {
        return new String(Files.readAllBytes(file("journal").toPath()), US_ASCII);
    }

    @Test
    public void openingOverMaxSizeRemovesLeastRecentlyUsed() throws Exception {
        // The three 4-byte values make 12, over a limit of 8. READ a leaves b least recently used,
        // so only b goes, which brings the size to 8.
        open(8, Arrays.asList("CLEAN a 4", "CLEAN b 4", "CLEAN c 4", "READ a"));
        assertFalse(file("b.0").exists());
        assertTrue(file("a.0").exists() && file("c.0").exists());
        assertTrue(journal().endsWith("READ a\nREMOVE b\n"));
    }

    @Test
    public void manyRedundantLinesRebuildTheJournalFromLiveEntries() throws Exception {
        List<String> journal = new ArrayList<>(Arrays.asList("CLEAN a 4", "CLEAN b 4"));
        journal.addAll(Collections.nCopies(2000, "READ a"));
        journal.add("DIRTY c");
        // 2003 lines over 3 live entries leave 2000 redundant. Being over the limit of 6 removes
        // b, the eldest after the READs, adding one more. The journal is then expected to hold
        // only a and c.
        DiskCache cache = open(6, journal);
        assertEquals("CLEAN a 4\nDIRTY c\n", journal());
        assertEquals(0, cache.redundantOpCount);
    }

    @Test
    public void unknownJournalLineFailsToOpen() {
        // MOVE is not an operation the reader knows, so open throws IOException.
        assertThrows(IOException.class, () -> open(8, Arrays.asList("CLEAN a 4", "MOVE a")));
    }

    @Test
    public void lineReaderReadsShortAndLongLinesUntilTheEnd() throws Exception {
        String longLine = "0123456789".repeat(4);
        // The 16-byte buffer is shorter than the 40-character line, so that line spans several
        // refills. "end" has no newline, so the third read throws.
        LineReader reader = new LineReader(new ByteArrayInputStream(("short\r\n" + longLine + "\r\nend").getBytes(US_ASCII)), 16, US_ASCII);
        assertEquals("short", reader.readLine());
        assertEquals(longLine, reader.readLine());
        assertThrows(EOFException.class, reader::readLine);
    }
}
