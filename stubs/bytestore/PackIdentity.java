package bytestore;

/** Stand-in for okio's path separator under this name (not in the tree), which the image library reads before it makes a path. */
public final class PackIdentity {
    public static final String ID = okio.Path.DIRECTORY_SEPARATOR;
}
