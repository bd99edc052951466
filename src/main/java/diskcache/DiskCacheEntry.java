/*
 * Tracks one cache key's two value slots: their lengths, clean and dirty file paths, whether the
 * entry is readable or removed, its current editor and how many snapshots are open. newSnapshot
 * hands out a DiskCacheEditor and raises the count that the editor's close lowers again.
 */
package diskcache;

import okio.Path;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {

    public final DiskCache cache;

    public final String key;

    /**
     * Holds one length per slot, matching the two files in each path list.
     */
    public final long[] lengths;

    public final ArrayList cleanFiles;

    public final ArrayList dirtyFiles;

    public boolean readable;

    public boolean removed;

    public androidx.room.f_2 currentEditor;

    public int openSnapshotCount;

    public DiskCacheEntry(
            final DiskCache cache,
            final String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // Each slot has a clean file "key.N" and a dirty file "key.N.tmp".
        final StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        final int truncateTo = fileBuilder.length();

        for (int i = 0; i < 2; ++i) {
            // For key "abc" this gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp, and the builder is
            // reset to "abc." after each slot.
            fileBuilder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
        }
    }

    public final DiskCacheEditor newSnapshot() {
        // An entry that is unreadable, being edited or marked removed yields null instead of a
        // snapshot.
        if (!this.readable || this.currentEditor != null || this.removed) {
            return null;
        }
        final ArrayList sources = this.cleanFiles;
        final DiskCache cache = this.cache;

        int i = 0;
        for (int count = sources.size(); i < count; ++i) {
            final Path sourceFile = (Path) sources.get(i);
            if (!cache.fileSystem.m(sourceFile)) {
                // A clean file is missing; I/O failures while dropping the entry are ignored.
                try {
                    cache.removeEntry(this);
                } catch (final Exception ex) {
                    // Exceptions other than I/O failures still propagate.
                    if (!(ex instanceof IOException)) {
                        throw ex;
                    }
                }
                return null;
            }
        }

        // Each snapshot returned must be closed once to bring this count back down.
        ++this.openSnapshotCount;
        return new DiskCacheEditor(this.cache, this);
    }
}
