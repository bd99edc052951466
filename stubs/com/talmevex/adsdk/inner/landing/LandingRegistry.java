package com.talmevex.adsdk.inner.landing;

import android.util.SparseArray;

/** Stand-in for the in-tree ad SDK's registry of ads whose full-screen page is open (the rest of the SDK is not served): an ad by its hash code. */
public final class LandingRegistry {
    private static final SparseArray<Object> ADS = new SparseArray<>();

    private LandingRegistry() {
    }

    public static synchronized Object get(int hashCode) {
        return ADS.get(hashCode);
    }

    public static synchronized void clear() {
        ADS.clear();
    }
}
