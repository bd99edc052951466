package io;

import java.io.Closeable;

/** Stand-in for the Kotlin runtime's `use` ending under this name (the shrinker's outlined form): a close after a failure keeps its own failure as suppressed. */
public final class Closeables {
    private Closeables() {
    }

    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
