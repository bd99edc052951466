package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk Play services ads class under a name no jar has: records the events it is told of (time, reason). */
public class vh0 {
    public final java.util.List<Object[]> events = new java.util.ArrayList<>();

    public void c(long time, String reason) {
        events.add(new Object[] {time, reason});
    }
}
