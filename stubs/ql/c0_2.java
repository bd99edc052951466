package ql;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class c0_2 {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();

    public ql.b1_2 g() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }
}
