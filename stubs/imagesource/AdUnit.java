package imagesource;

/** Stand-in for the image library's source image source under this name (not in the tree): the bytes, the cache folder its file would go to, and its metadata. */
public final class AdUnit {
    public final Object source;
    public final java.io.File cacheDirectory;
    public final Object metadata;

    public AdUnit(Object source, java.io.File cacheDirectory, Object metadata) {
        this.source = source;
        this.cacheDirectory = cacheDirectory;
        this.metadata = metadata;
    }
}
