package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for a shrunk task of the ads SDK that no jar has: the immediate half of a delayed update; running it
 * clears the shared flag, so the delayed half sees it was overtaken.
 */
public class nv0 extends df_2 implements Runnable {
    public final Object helper;
    public final AtomicBoolean pending;
    public final boolean connectivity;
    public final boolean connected;

    public nv0(Object helper, AtomicBoolean pending, boolean connectivity, boolean connected) {
        super(0);
        this.helper = helper;
        this.pending = pending;
        this.connectivity = connectivity;
        this.connected = connected;
    }

    @Override
    public void run() {
        pending.set(false);
    }
}
