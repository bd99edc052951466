package memory;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class PooledBuffer {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object byteBuffer() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object nativePointer() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object size() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
