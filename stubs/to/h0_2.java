package to;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a session id source (a), whose a(previous) gives the next session. */
public class h0_2 {
    public final Source a = new Source();

    public static class Source {
        /** A new session id (random, as a session generator gives). */
        public Object a(Object previous) { return java.util.UUID.randomUUID().toString(); }
    }
}
