package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's bundled media player timestamp search result under its shrunk name (not served). */
public final class c2_2 {
    public static final c2_2 d = new c2_2(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public c2_2(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
