package cw;

/** Stand-in for a UI toolkit helper under a shrunk name no jar has: fails with the given message. */
public final class q0_2 {
    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
