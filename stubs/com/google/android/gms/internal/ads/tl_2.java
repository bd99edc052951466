package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

/** Stand-in for a shrunk class of the ads SDK under a name no jar has (not served, not rebuilt): e a task whose result is nothing. */
public final class tl_2 {
    public static final Callable<Object> e = () -> null;

    private tl_2() {
    }
}
