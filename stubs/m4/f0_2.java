package m4;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a data store's storage connection, closed with close(). */
public class f0_2 implements java.io.Closeable {
    public boolean closed;

    @Override public void close() { closed = true; }
}
