package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** Stand-in for the interface of the service that client k01 binds (a shrunk name no jar has). */
public class n01 extends sh_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.internal.ads.n01";

    public n01(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
