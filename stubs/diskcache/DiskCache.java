package diskcache;

import java.io.IOException;
import kotlinx.coroutines.CoroutineDispatcher;
import okio.FileSystem;
import okio.Path;

/**
 * Stand-in for the disk LRU cache that owns DiskCacheEntry (the library is not in the tree): the
 * directory and file system entries live in, and removal of an entry's files.
 */
public class DiskCache {
    public final Path directory;
    public final Files fileSystem;

    /** The file system under the short name the cache code calls: m tells whether a file exists. */
    public static final class Files {
        public final FileSystem fs;

        public Files(FileSystem fs) {
            this.fs = fs;
        }

        public boolean m(Path path) {
            try {
                return fs.exists(path);
            } catch (IOException e) {
                DiskCache.<RuntimeException>rethrow(e);
                return false;
            }
        }

        void delete(Path path) throws IOException {
            fs.delete(path, false);
        }
    }

    public final long maxSize;
    public final CoroutineDispatcher cleanupDispatcher;

    public DiskCache(long maxSize, CoroutineDispatcher cleanupDispatcher, FileSystem fileSystem, Path directory) {
        this.maxSize = maxSize;
        this.cleanupDispatcher = cleanupDispatcher;
        this.fileSystem = new Files(fileSystem);
        this.directory = directory;
    }

    public synchronized void removeEntry(DiskCacheEntry entry) {
        if (entry.openSnapshotCount > 0) {
            entry.removed = true;
            return;
        }
        try {
            for (int i = 0; i < entry.cleanFiles.size(); i++) {
                fileSystem.delete((Path) entry.cleanFiles.get(i));
                fileSystem.delete((Path) entry.dirtyFiles.get(i));
            }
        } catch (IOException e) {
            // unchecked to callers, as in the Kotlin original: they catch IOException themselves
            DiskCache.<RuntimeException>rethrow(e);
        }
        entry.removed = true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
