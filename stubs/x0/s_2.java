package x0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a composition's slot entry: its key (b), token (d), object map (c, registered in f) and the update that writes a value into it (c(...)); as an observed scope map, what a change is handed to (a) and the changed set (g). */
public class s_2 {
    public Object b;
    public int d;
    public x.x_2 c;
    public final Registry f = new Registry();
    public Object last;
    /** What a changed value is handed to. */
    public kotlin.jvm.functions.Function1<Object, Object> a;
    /** The values changed since the last pass. */
    public final ChangedSet g = new ChangedSet();

    /** A packed hash set: elements (b) and, eight slots a long, metadata (a; a byte below 128 marks a full slot, 0x80 an empty one); b() clears it. */
    public static final class ChangedSet {
        public Object[] b = new Object[7];
        public long[] a = {0x8080808080808080L, 0x8080808080808080L};

        public void add(Object value) {
            for (int index = 0; index < b.length; index++) {
                long slot = (a[index >> 3] >>> ((index & 7) << 3)) & 0xffL;
                if (slot < 128L && java.util.Objects.equals(b[index], value)) return;
                if (slot >= 128L) {
                    b[index] = value;
                    a[index >> 3] &= ~(0x80L << ((index & 7) << 3));
                    return;
                }
            }
            throw new IllegalStateException("set is full");
        }

        public void b() {
            java.util.Arrays.fill(b, null);
            java.util.Arrays.fill(a, 0x8080808080808080L);
        }
    }

    /** The object maps by key. */
    public static class Registry extends java.util.HashMap<Object, Object> {
        public void m(Object key, Object value) { put(key, value); }
    }

    /** Writes [value] for [token] under [key] into the entry's object map. */
    public void c(Object value, int token, Object key, x.x_2 map) { last = value; }
}
