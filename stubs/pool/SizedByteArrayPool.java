package pool;

import java.util.ArrayDeque;

/** Stand-in for an image library internal under a name no jar has (not served, not rebuilt): a pool of byte arrays of at least the size asked for. */
public final class SizedByteArrayPool implements ByteArrayPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    @Override
    public synchronized Object get(int size) {
        for (byte[] array : free) {
            if (array.length >= size) {
                free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    @Override
    public synchronized void release(Object value) {
        free.add((byte[]) value);
    }
}
