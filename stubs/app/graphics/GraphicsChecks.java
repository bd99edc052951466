package app.graphics;

/** Stand-in for the drawing library's argument check (not in the tree). */
public final class GraphicsChecks {
    private GraphicsChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
