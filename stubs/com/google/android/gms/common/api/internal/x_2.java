package com.google.android.gms.common.api.internal;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class x_2 {
    public l0 f;
}
