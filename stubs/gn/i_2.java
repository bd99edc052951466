package gn;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a queued transaction: c its path, e its id, f its state
 * (2 run, 4 completed, 5 needs abort, 6 aborted), i its error, j its write id, m its new value. */
public class i_2 {
    public e_2 c;
    public Object e;
    public int f;
    public Object i;
    public Object j;
    public Object m;
}
