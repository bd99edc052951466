package androidx.datastore.preferences.protobuf;

/** A class under a shrunk name that no jar of the library has, which the worlds part uses for the outcome of a scan
 * through Shizuku: the game packages asked (b), those with worlds roots (c), the distinct worlds (d) and the worlds (e). */
public final class l_2 {
    public final int b;
    public final int c;
    public final int d;
    public final Object e;

    public l_2(int b, int c, int d, Object e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
