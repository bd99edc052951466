package app.dispatch6;

import java.io.IOException;

/** File failures: each stops the caller with an IOException naming the file (thrown unchecked, as Logger2 does). */
public final class FileErrors {
    private FileErrors() {
    }

    public static void fail(String name, String prefix) {
        throw FileErrors.<RuntimeException>sneaky(new IOException(prefix + name));
    }

    public static void reportUnreadable(String name, String prefix) {
        throw FileErrors.<RuntimeException>sneaky(new IOException(prefix + name));
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Arguments out of range (a text direction check past the text's end, ImportDelegate.isRtl). */
    public static void invalidArguments() {
        throw new IllegalArgumentException();
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
