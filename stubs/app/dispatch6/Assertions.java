package app.dispatch6;

import kotlinx.serialization.UnknownFieldException;

/** Stand-in for a shrunk class of failure helpers under this name (not in the tree), with the members callers use: each throws the exception its name tells of. */
public final class Assertions {
    private Assertions() {}

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void unexpectedValue() {
        throw new IllegalStateException("unexpected value");
    }

    public static void rejectIndex(int index) {
        throw new UnknownFieldException(index);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
