package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): a callback of a video view (kind 12). */
public class vf_2 implements Runnable {
    public final r30 view;
    public final int kind;
    public boolean ran;

    public vf_2(r30 view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() { ran = true; }
}
