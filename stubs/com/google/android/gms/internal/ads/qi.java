package com.google.android.gms.internal.ads;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Stand-in for a shrunk Play services ads class under a name no jar has: a hash's text as bytes (S). */
public final class qi {
    public final int kind;
    public final boolean flag;

    public qi(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public byte[] S(Object hash) {
        return String.valueOf(hash).getBytes(StandardCharsets.UTF_8);
    }
}
