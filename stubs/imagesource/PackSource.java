package imagesource;

/** Stand-in for the image library's file image source under this name (not in the tree): the file's path on its file system, its disk cache key and what closes it. */
public final class PackSource {
    public final okio.Path path;
    public final okio.FileSystem fileSystem;
    public final String diskCacheKey;
    public final java.io.Closeable closeable;

    public PackSource(okio.Path path, okio.FileSystem fileSystem, String diskCacheKey, java.io.Closeable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.diskCacheKey = diskCacheKey;
        this.closeable = closeable;
    }
}
