package hs;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a lambda of a library (arity, continuation); only its construction is named. */
public class f_2 {
    public final int arity;

    public f_2(int arity, Object completion) { this.arity = arity; }
}
