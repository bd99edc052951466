package com.vungle.ads.internal.load;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class c_2 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static void a(java.io.File p0, c_2 p1, com.vungle.ads.internal.downloader.l_2 p2, i_2 p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }

    public static void a(com.vungle.ads.internal.downloader.l_2 p0, i_2 p1, c_2 p2, com.vungle.ads.internal.downloader.c_2 p3) {
        recorded.add(java.util.Arrays.asList(p0, p1, p2, p3));
    }
}
