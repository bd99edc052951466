package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Play services' connection state of a combined client under a shrunk name no jar has: its lock (o),
 * whether a suspension is pending (n), the callbacks it forwards to (d, f), the last results (m, l), the merged connection hint (k), the callbacks told of a suspension (g) and its
 * re-evaluation (i).
 */
public class i1_2 {
    public final ReentrantLock o = new ReentrantLock();
    public boolean n;
    public y_2 d;
    public com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks f;
    public com.google.android.gms.common.ConnectionResult m;
    public com.google.android.gms.common.ConnectionResult l;
    public android.os.Bundle k;
    public com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks g;
    public int evaluations;

    public void i() {
        evaluations++;
    }
}
