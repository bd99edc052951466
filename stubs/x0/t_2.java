package x0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the slot cache: its lock (g) and current entry (i). */
public class t_2 {
    public final Object g = new Object();
    public s_2 i;
}
