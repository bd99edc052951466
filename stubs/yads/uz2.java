package yads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): its comparison of two gr4 entries, which it records and finds equal. */
public class uz2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static int a(gr4 first, gr4 second) {
        recorded.add(java.util.Arrays.asList(first, second));
        return 0;
    }
}
