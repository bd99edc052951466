package clients;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class BaseClient {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object getService() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
