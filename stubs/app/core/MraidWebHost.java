package app.core;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class MraidWebHost {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public MraidWebHost() {
    }

    public MraidWebHost(Object p0, int p1) {
        calls.add(java.util.Arrays.asList((Object) p0, (Object) p1));
    }
}
