package firebase;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class TokenApi {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public Object options;

    public Object checkNotDeleted() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
