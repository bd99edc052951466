package com.google.android.gms.common.api;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): an API without options (Y8). */
public final class b_2 implements a_2 {
    public static final b_2 Y8 = new b_2();

    private b_2() {}
}
