package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's event logger (a shrunk name no jar has): whether it logs, its event and the codes it sent. */
public class rj_2 {
    public boolean c;
    public fs1 b = new fs1(new pl_2());
    public final java.util.List<Integer> sent = new java.util.ArrayList<>();

    public synchronized void b(int code) {
        sent.add(code);
    }
}
