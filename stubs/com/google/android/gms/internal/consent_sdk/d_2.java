package com.google.android.gms.internal.consent_sdk;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class d_2 {
    public Object e;
    public Object g;
    public Object i;
    public Object k;
}
