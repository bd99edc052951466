package results;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ConnectResult {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public static Object success;

    public Object isSuccess() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
