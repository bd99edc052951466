package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the clearcut logger; u1 starts it with the context. */
public interface yh_2 extends ai_2 {
    void u1(Object context) throws android.os.RemoteException;
}
