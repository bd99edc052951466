package com.quarilin.ads.mediation.appopenad;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): an ad SDK's app-open load callback: a(callback, error) hands the load result on (it keeps the last). */
public class b_2 {
    public Object last;

    public static Object a(b_2 callback, yads.zf3 result) {
        callback.last = result;
        return kotlin.Unit.INSTANCE;
    }

    /** The same, for a result a loader (source) reports. */
    public static Object a(yads.m72 source, b_2 callback, yads.zf3 result) {
        return a(callback, result);
    }
}
