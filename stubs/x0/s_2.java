package x0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a composition's slot entry: its key (b), token (d), object map (c, registered in f) and the update that writes a value into it (c(...)). */
public class s_2 {
    public Object b;
    public int d;
    public x.x_2 c;
    public final Registry f = new Registry();
    public Object last;

    /** The object maps by key. */
    public static class Registry extends java.util.HashMap<Object, Object> {
        public void m(Object key, Object value) { put(key, value); }
    }

    /** Writes [value] for [token] under [key] into the entry's object map. */
    public void c(Object value, int token, Object key, x.x_2 map) { last = value; }
}
