package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Stand-in for the ads SDK's bundle helper (a shrunk name no jar has). */
public final class y61 {
    /** The bundle under a key, an empty one when there is none. */
    /** The exchange native ad's pipeline: a combiner of its input futures. */
    public static futures.FutureCombiner N(java.util.List<? extends java.util.concurrent.Future<?>> inputs) {
        return new futures.FutureCombiner(inputs);
    }

    public static Bundle c(Bundle bundle, String key) {
        Bundle inner = bundle == null ? null : bundle.getBundle(key);
        return inner != null ? inner : new Bundle();
    }

    /** ads: whether an algorithm may be used in this process's FIPS mode (no FIPS-only mode here). */
    public static boolean m(int algorithm) {
        return true;
    }
}
