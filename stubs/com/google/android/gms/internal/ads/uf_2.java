package com.google.android.gms.internal.ads;

import android.net.ConnectivityManager;

/** Stand-in for a shrunk Play services class under a name no jar has (not served): a network callback of one kind with the owner it reports for. */
public final class uf_2 extends ConnectivityManager.NetworkCallback {
    public final Object owner;
    public final int kind;

    public uf_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
