package rn;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a preferences data store delegate: the store's name (a). */
public class a_2 {
    public final String a;

    public a_2(String a) { this.a = a; }
}
