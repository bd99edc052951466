package errors;

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): a range past a size, the size ending the message. */
public final class RangeErrors {
    private RangeErrors() {
    }

    public static void outOfBounds(int size, String message) {
        throw new IndexOutOfBoundsException(message + size);
    }
}
