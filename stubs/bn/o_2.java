package bn;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): a transaction handler, f its step on the current data, e its completion. */
public interface o_2 {
    ak.d_2 f(k current);

    void e(c_2 error, boolean committed);
}
