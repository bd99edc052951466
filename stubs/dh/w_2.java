package dh;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class w_2 {
    public int a;
    public int c;
    public int e;
    public Object f;
}
