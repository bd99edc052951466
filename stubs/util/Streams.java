package util;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for a library's shrunk stream helper: closes a stream, ignoring a close failure. */
public final class Streams {
    private Streams() {
    }

    public static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
