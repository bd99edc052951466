package app.pool;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class PooledArray {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object close() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object getBuffer() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
