package m4;

/** Stand-in for the data store library's file registry under a shrunk name no jar has: the paths of the files in use (d) and their lock (e). */
public final class c0_2 {
    public static final java.util.Set<String> d = new java.util.LinkedHashSet<>();
    public static final Object e = new Object();
}
