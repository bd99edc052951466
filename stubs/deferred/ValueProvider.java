package deferred;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ValueProvider {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object get() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
