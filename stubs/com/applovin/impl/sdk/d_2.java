package com.applovin.impl.sdk;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class d_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void b(d_2 p0, java.io.File p1, d_2.c_2 p2, d_2.a_2 p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static class c_2 {
    }

    public static class a_2 {
    }

    public static void a(d_2 p0, com.applovin.impl.sdk.ad.b_2 p1, d_2.b_2 p2) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2));
    }

    /** A listener of the SDK's events (app/media/EventDispatcher implements it). */
    public interface b_2 {
        void a(a_2 event);
    }
}
