package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): its comparison of two ns1 entries, which it records and finds equal. */
public class qs1 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static int a(ns1 first, ns1 second) {
        recorded.add(java.util.Arrays.asList(first, second));
        return 0;
    }
}
