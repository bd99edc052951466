package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: a request payload (b). */
public class qd_2 {
    public byte[] payload = new byte[0];

    public byte[] b() {
        return payload;
    }
}
