package ln;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a a query spec of a path (its default query). */
public final class g_2 {
    private g_2() {}

    public static Object a(gn.e_2 path) { return path; }
}
