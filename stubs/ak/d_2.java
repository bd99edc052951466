package ak;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): a transaction step's result, a the new node, b whether to commit it. */
public class d_2 {
    public final Iterable<?> a;
    public final boolean b;

    public d_2(Iterable<?> a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
