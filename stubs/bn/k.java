package bn;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): a transaction's mutable data, a the holder of the node (d), b its path; a(value) sets the value at the path. */
public class k {
    public static final class Holder {
        public Object d;

        public Holder(Object node) { d = node; }
    }

    public final Holder a;
    public final gn.e_2 b;

    public k(Holder a, gn.e_2 b) {
        this.a = a;
        this.b = b;
    }

    public void a(Object value) { a.d = ((on.s_2) a.d).with(b, value); }
}
