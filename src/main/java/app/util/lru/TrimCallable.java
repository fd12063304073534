/*
 * Trims the disk cache under the cache's lock, then rebuilds its journal and resets the redundant
 * operation count when the cache reports a rebuild is needed. A null journal writer makes the call
 * do nothing, and it always returns null.
 */
package app.util.lru;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TrimCallable implements Callable {
    public final DiskCache cache;

    public TrimCallable(DiskCache cache) {
        this.cache = cache;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // Locking the cache object keeps the trim and rebuild from interleaving with other code
        // synchronized on it.
        synchronized (cache) {
            if (this.cache.journalWriter != null) {
                this.cache.trimToSize();
                if (this.cache.journalRebuildRequired()) {
                    this.cache.rebuildJournal();
                    // The count is reset only after a successful rebuild; an IOException leaves it
                    // unchanged and propagates to the caller.
                    this.cache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }
}
