package com.google.android.gms.common.api;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): an API client's settings (c the defaults). */
public final class h_2 {
    public static final h_2 c = new h_2();

    private h_2() {}
}
