package com.google.android.gms.ads.internal.overlay;

/** Stand-in over the served Play services ads class of this name (19.0.1 has only the padding fields and size, kept here
 * as they are): zzdX, which a newer version under the same shrunk name has, takes a status code. */
public final class zzr {
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int size;
    public int status;

    public zzr() {
    }

    public void zzdX(int status) {
        this.status = status;
    }
}
