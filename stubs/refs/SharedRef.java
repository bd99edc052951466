package refs;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class SharedRef {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object close() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public Object get() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
