package com.google.android.gms.internal.ads;

/** Stand-in (Play services internals under a shrunk name no jar has): a record builder that takes a version under three fields. */
public interface lz1 {
    void a(int value);

    void g(int value);

    void i(int value);
}
