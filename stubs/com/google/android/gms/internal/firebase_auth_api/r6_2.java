package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in (the crypto library inside Firebase Auth under a shrunk name no jar has): d whether an algorithm may be used in this process's
 * FIPS mode (no FIPS-only mode here). */
public final class r6_2 {
    private r6_2() {}

    public static boolean d(int algorithm) {
        return true;
    }

    /** Whether the algorithm's module is at hand in FIPS mode (FIPS mode is off here, so always). */
    public static boolean b(int algorithm) {
        return true;
    }
}
