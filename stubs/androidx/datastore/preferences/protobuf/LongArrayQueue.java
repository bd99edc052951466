package androidx.datastore.preferences.protobuf;

/** Stand-in for a long queue under this name (the media player's, not in the tree): a ring of longs, its head and size. */
public final class LongArrayQueue {
    public Object data = new long[16];
    public int head;
    public int size;

    public void add(long value) {
        long[] values = (long[]) data;
        if (size == values.length) {
            long[] grown = new long[values.length * 2];
            for (int i = 0; i < size; i++) grown[i] = values[(head + i) % values.length];
            data = values = grown;
            head = 0;
        }
        values[(head + size) % values.length] = value;
        size++;
    }

    public long remove() {
        if (size == 0) throw new java.util.NoSuchElementException();
        long[] values = (long[]) data;
        long value = values[head];
        head = (head + 1) % values.length;
        size--;
        return value;
    }

    public void clear() {
        head = 0;
        size = 0;
    }
}
