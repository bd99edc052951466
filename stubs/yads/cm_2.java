package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type its callers name. */
public class cm_2 {

    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void c(Object... args) {
        calls.add(java.util.Arrays.asList(args));
    }

    public void d(Object... args) {
        calls.add(java.util.Arrays.asList(args));
    }
}
