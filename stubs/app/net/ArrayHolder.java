package app.net;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ArrayHolder {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object createDataSource() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public ArrayHolder() {
    }

    public ArrayHolder(int p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
    }
}
