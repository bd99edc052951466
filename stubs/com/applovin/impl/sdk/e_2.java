package com.applovin.impl.sdk;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the events it was handed are recorded. */
public class e_2 {
    public final java.util.List<Object> events = new java.util.ArrayList<>();

    public static void d(e_2 target, d_2.a_2 event) {
        target.events.add(event);
    }
}
