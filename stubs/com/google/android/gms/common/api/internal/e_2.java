package com.google.android.gms.common.api.internal;

/** Stand-in for a Play services API manager under its shrunk name (not served): the sign-outs reported to it are counted. */
public final class e_2 {
    public static int signOuts;

    private e_2() {
    }

    public static void a() {
        signOuts++;
    }
}
