package errors;

import java.io.IOException;

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): an IOException with the message, thrown unchecked as the caller's bytecode did. */
public final class Failures {
    private Failures() {}

    public static void ioFailure(String message) {
        Failures.<RuntimeException>sneaky(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
