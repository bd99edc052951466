package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: a manager with its current payload (e). */
public class nd_2 {
    public Object payload = new qd_2();

    public Object e() {
        return payload;
    }
}
