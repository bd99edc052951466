package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class lv0 {
    public yr1 c;
    /** The exchange native ad's pipeline: its executor (a) and the stage that starts with no input future (d). */
    public Object a = v00.h;
    public static final iv0 d = new iv0();
}
