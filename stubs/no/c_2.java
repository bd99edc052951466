package no;

/** Stand-in for a merged holder of a library under a shrunk name that no jar has (not served, not rebuilt): the kind it was made for, which its one caller (the freeze frame view) only keeps. */
public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
