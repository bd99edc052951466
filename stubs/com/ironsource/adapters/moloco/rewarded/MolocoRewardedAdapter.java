package com.ironsource.adapters.moloco.rewarded;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class MolocoRewardedAdapter {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object p0) {
        recorded.add(java.util.Arrays.asList((Object) p0));
        return null;
    }
}
