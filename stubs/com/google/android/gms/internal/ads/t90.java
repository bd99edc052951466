package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for a shrunk class of the ads SDK under a name no jar has (not served, not rebuilt): the ad request step, which hands back the signals bundle it was made with. */
public class t90 implements Callable<Object> {
    public final Object owner;
    public final iv0 signals;
    public final Bundle bundle;
    public final int kind;

    public t90(Object owner, iv0 signals, Bundle bundle, int kind) {
        this.owner = owner;
        this.signals = signals;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return bundle;
    }
}
