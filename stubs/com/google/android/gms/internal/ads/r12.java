package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): a countdown under its lock (b) with its count (k), a stop flag (l), the failure of a count below zero (m) and the step run at zero (a). */
public class r12 {
    public final Object b = new Object();
    public long k;
    public boolean l;
    public Throwable m;
    public int completions;

    public void a() {
        completions++;
    }
}
