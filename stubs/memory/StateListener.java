package memory;

/** Stand-in for an image library's bitmap pool under a renamed name (not served under this name): a bitmap of at least a size, handed back when done. */
public interface StateListener {
    Object get(int size);

    void release(Object value);
}
