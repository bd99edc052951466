package diskcache;

import du.z_2;

import ev.a0_2;
import ev.l_2;

public final class CacheHolder {

    public final DiskCache cache;

    public final l_2 fileSystem;

    /**
     * The cache is built over directory with the given maxSize and dispatcher. The same fileSystem
     * is kept here as well.
     */
    public CacheHolder(
            final long maxSize,
            final z_2 dispatcher,
            final l_2 fileSystem,
            final a0_2 directory) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(
                maxSize,
                dispatcher,
                fileSystem,
                directory);
    }
}
