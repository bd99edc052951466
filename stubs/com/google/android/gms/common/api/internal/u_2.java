package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;

/** Stand-in for Play services' connecting state under a shrunk name no jar has: made from its client's settings, started by r. */
public class u_2 {
    public final a0_2 client;
    public final Lock lock;
    public boolean started;

    public u_2(a0_2 client, Object j, Object k, Object f, Object l, Lock lock, Object e) {
        this.client = client;
        this.lock = lock;
    }

    public void r() {
        started = true;
    }
}
