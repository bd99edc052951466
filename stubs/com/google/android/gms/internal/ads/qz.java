package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: holds its event recorder (g). */
public class qz {
    public Object g = new vh0();
}
