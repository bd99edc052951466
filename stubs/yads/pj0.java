package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type its callers name. */
public class pj0 {

    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void b(Object... args) {
        calls.add(java.util.Arrays.asList(args));
    }
}
