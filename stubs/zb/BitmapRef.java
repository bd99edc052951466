package zb;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** Stand-in for the image library's closeable reference under this name (no jar has it): the value it holds, closed once. */
public class BitmapRef implements Closeable {
    public Object value;
    public boolean closed;

    @Override
    public void close() throws IOException {
        if (!closed && value instanceof Closeable) {
            ((Closeable) value).close();
        }
        closed = true;
    }

    public static void closeSafely(BitmapRef ref) {
        if (ref == null) {
            return;
        }
        try {
            ref.close();
        } catch (IOException ignored) {
        }
    }

    public static void closeAll(List refs) {
        if (refs == null) {
            return;
        }
        for (Object ref : refs) {
            closeSafely((BitmapRef) ref);
        }
    }
}
