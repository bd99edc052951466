package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class d50 {
    public qw1 J;
    public ow1 K;
    public ow1 L0;
    public ow1 M0;
    public ow1 c;
    public x40 h;
    public ow1 m;
}
