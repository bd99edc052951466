package k2;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a font weight (its value). */
public class j_2 {
    public final int a;

    public j_2(int a) { this.a = a; }
}
