package o4;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the registry of a store's keys (a). */
public class c_2 {
    public static final java.util.LinkedHashSet a = new java.util.LinkedHashSet();
}
