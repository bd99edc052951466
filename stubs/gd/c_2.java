package gd;

/** Stand-in (the image cache's internals under a shrunk name no jar has): a cache entry, b its value, c its client count. */
public class c_2 {
    public final Object key;
    public zb.b_2 b;
    public int c;

    public c_2(Object key, zb.b_2 value) {
        this.key = key;
        b = value;
    }
}
