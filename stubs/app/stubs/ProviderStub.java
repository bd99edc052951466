package app.stubs;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class ProviderStub {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ProviderStub() {
    }

    public ProviderStub(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }
}
