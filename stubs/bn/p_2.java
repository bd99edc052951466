package bn;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): a value listener
 *  under its short names, j a location's new data, i the listen's cancellation. */
public interface p_2 {
    void j(b_2 snapshot);

    void i(c_2 error);
}
