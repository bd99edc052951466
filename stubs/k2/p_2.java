package k2;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a typeface request: family (a), weight (b), style (c), synthesis (d) and resource loader key (e). */
public class p_2 {
    public final Object a;
    public final j_2 b;
    public final int c;
    public final int d;
    public final Object e;

    public p_2(Object a, j_2 b, int c, int d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
