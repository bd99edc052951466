package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class cm_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public void c(Object... args) {
        calls.add(java.util.Arrays.asList(args));
    }

    public void d(Object... args) {
        calls.add(java.util.Arrays.asList(args));
    }
}
