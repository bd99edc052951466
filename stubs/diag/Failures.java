package diag;

/** Stand-in for an outlined throw helper under this name (not in the tree). */
public final class Failures {
    public static void noElement() {
        throw new java.util.NoSuchElementException();
    }
}
