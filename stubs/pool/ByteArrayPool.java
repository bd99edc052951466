package pool;

/** Stand-in for an image library internal under a name no jar has (not served, not rebuilt): a pool of byte arrays. */
public interface ByteArrayPool {
    Object get(int size);

    void release(Object value);
}
