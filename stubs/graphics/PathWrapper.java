package graphics;

/** Stand-in for the UI toolkit's Android path wrapper under an invented name (not in the tree): the platform path it holds. */
public class PathWrapper {
    public final android.graphics.Path path;

    public PathWrapper(android.graphics.Path path) {
        this.path = path;
    }
}
