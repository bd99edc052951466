package app.messaging;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class MessageClient {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public Object sendRequest(Object p0) {
        calls.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
