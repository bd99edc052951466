package com.google.android.gms.ads.internal.util.client;

/** Stand-in (the ads SDK's client internals under this name, not in the served jar): a remote class that could not be loaded. */
public class zzr extends Exception {
    public zzr(String message) { super(message); }
}
