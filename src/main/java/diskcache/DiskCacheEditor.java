/*
 * Acts as a read handle on a DiskCacheEntry. Closing it lowers the entry's open snapshot count
 * under the cache lock. The last close of an entry already marked removed deletes it through
 * removeEntry. The closed flag makes repeated closes do nothing.
 */
package diskcache;

import java.io.Closeable;

public final class DiskCacheEditor implements Closeable {

    public final DiskCacheEntry entry;

    public final DiskCache cache;

    public boolean closed;

    public DiskCacheEditor(
            final DiskCache cache,
            final DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        if (!this.closed) {
            this.closed = true;
            final DiskCache cache = this.cache;
            final DiskCacheEntry entry = this.entry;
            synchronized (cache) {
                if (--entry.openSnapshotCount == 0 && entry.removed) {
                    cache.removeEntry(entry);
                }
            }
        }
    }
}
