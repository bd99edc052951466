package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): an ad load listener; h a failure. */
public class yo0 {
    public com.google.android.gms.ads.internal.client.zze error;

    public void h(com.google.android.gms.ads.internal.client.zze value) { error = value; }
}
