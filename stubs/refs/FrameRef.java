package refs;

import java.io.Closeable;

/** Stand-in for an image library internal under a name no jar has (not served under this name): a shared reference to a frame, counted, closed when the last holder closes it. */
public final class FrameRef implements Closeable {
    private final Object value;
    private final int[] count;
    private boolean closed;

    public FrameRef(Object value) {
        this(value, new int[] {1});
    }

    private FrameRef(Object value, int[] count) {
        this.value = value;
        this.count = count;
    }

    public synchronized Object get() {
        return closed ? null : value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    public FrameRef copy() {
        synchronized (count) {
            count[0]++;
        }
        return new FrameRef(value, count);
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            synchronized (count) {
                count[0]--;
            }
        }
    }

    public static FrameRef cloneOrNull(FrameRef ref) {
        return ref != null && ref.isValid() ? ref.copy() : null;
    }

    public static void closeSafely(FrameRef ref) {
        if (ref != null) {
            ref.close();
        }
    }

    public static boolean isValid(FrameRef ref) {
        return ref != null && ref.isValid();
    }
}
