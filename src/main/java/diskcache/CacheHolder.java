/*
 * Builds a DiskCache from a size limit, a dispatcher, a file system and a directory, and also
 * keeps the same file system in its own field.
 */
package diskcache;

import kotlinx.coroutines.CoroutineDispatcher;

import okio.FileSystem;
import okio.Path;

public final class CacheHolder {

    public final DiskCache cache;

    public final FileSystem fileSystem;

    public CacheHolder(
            final long maxSize,
            final CoroutineDispatcher dispatcher,
            final FileSystem fileSystem,
            final Path directory) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(
                maxSize,
                dispatcher,
                fileSystem,
                directory);
    }
}
