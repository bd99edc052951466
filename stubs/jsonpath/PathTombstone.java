package jsonpath;

/** Stand-in for a serialization library internal under a name no jar has (not served, not rebuilt): the marker of a path element that was left. */
public final class PathTombstone {
    public static final PathTombstone INSTANCE = new PathTombstone();

    private PathTombstone() {
    }
}
