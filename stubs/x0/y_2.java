package x0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a remembered value that is told when it leaves the composition (g(reason)). */
public class y_2 {
    public int lastReason = -1;

    public void g(int reason) { lastReason = reason; }
}
