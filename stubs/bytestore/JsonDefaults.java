package bytestore;

/** Stand-in for the image library's default file system under this name (not in the tree): okio's system file system. */
public final class JsonDefaults {
    public static final okio.FileSystem DEFAULT = okio.FileSystem.SYSTEM;
}
