package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk task of the ads SDK that no jar has: the direct update of a helper, recorded with its flags. */
public class cw0 extends df_2 implements Runnable {
    public final Object helper;
    public final boolean connectivity;
    public final boolean connected;

    public cw0(Object helper, boolean connectivity, boolean connected) {
        super(0);
        this.helper = helper;
        this.connectivity = connectivity;
        this.connected = connected;
    }

    @Override
    public void run() {
    }
}
